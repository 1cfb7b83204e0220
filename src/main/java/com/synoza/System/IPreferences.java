/*
 * Reads and writes long values by key; the Android version returns defaultValue for a missing key,
 * while the desktop one ignores it.
 */
package com.synoza.System;

public interface IPreferences {
	long GetLongParam(String param, long defaultValue);
	void SetLongParam(String param, long data);
}

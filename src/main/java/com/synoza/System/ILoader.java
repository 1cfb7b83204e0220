/*
 * Starts loading resources; the Android loader does this on a background thread and the desktop
 * one synchronously.
 */
package com.synoza.System;

public interface ILoader {
	void Load();
}

/*
 * Desktop preferences that ignore writes and answer every read with 300, whatever the key or
 * default.
 */
package com.synoza.System;

public class DesktopPreferencesDummy implements IPreferences {

	@Override
	public long GetLongParam(String param, long defaultValue) {
		return 300;
	}

	@Override
	public void SetLongParam(String param, long data) {
	}

}

/*
 * Stores long values in Android SharedPreferences, committing each write at once through one
 * editor created in the constructor.
 */
package com.synoza.System;

import android.content.SharedPreferences;

public class AndroidPreferences implements IPreferences {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
		this.editor = prefs.edit();
	}

	@Override
	public long GetLongParam(String param, long defaultValue) {
		// getLong throws ClassCastException if the key holds a value that is not a long.
		return prefs.getLong(param, defaultValue);
	}

	@Override
	public void SetLongParam(String param, long data) {
		editor.putLong(param, data);
		editor.commit();
	}
}

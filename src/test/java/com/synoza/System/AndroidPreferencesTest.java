/*
 * Under Robolectric, checks that longs set through one AndroidPreferences are read back by a new
 * one over the same SharedPreferences, as on a next run.
 */
package com.synoza.System;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidPreferencesTest {
	/** The activity's own preferences, as getPreferences(MODE_PRIVATE) names them. */
	private static SharedPreferences Stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FairyLandActivity", Context.MODE_PRIVATE);
	}

	@Test
	public void creditsAndSoundAreKeptForTheNextRun() {
		AndroidPreferences prefs = new AndroidPreferences(Stored());
		// A key never set gives back the default passed in.
		assertEquals(100, prefs.GetLongParam("credits", 100));
		prefs.SetLongParam("credits", 750);
		prefs.SetLongParam("sound", 0);

		// A second wrapper over a fresh Stored() lookup, so values must come from the shared
		// preferences, not the first object.
		AndroidPreferences nextRun = new AndroidPreferences(Stored());
		assertEquals(750, nextRun.GetLongParam("credits", 100));
		assertEquals(0, nextRun.GetLongParam("sound", 1));
	}
}

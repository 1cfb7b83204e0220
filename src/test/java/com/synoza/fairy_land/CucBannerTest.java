/*
 * Runs CucBanner against a local Rotator whose address is passed in the system property named by
 * ROTATOR_SETTING, and checks the dialog: none for an address with no banner, else one with the
 * rotator's header and an image, whose go button closes it and starts a view intent for the link
 * and whose close button closes it.
 */
package com.synoza.fairy_land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Rotator;

@RunWith(RobolectricTestRunner.class)
public class CucBannerTest {
	private Rotator rotator;

	@After
	public void StopRotator() {
		// Clears the rotator and the property after every test, as both outlive it; rotator stays
		// null if a test fails before making one.
		if (rotator != null)
			rotator.Stop();
		System.clearProperty(CucBanner.ROTATOR_SETTING);
	}

	/** Loads the banner as the app does after loading, and waits for the rotator's answer. */
	public static Dialog LoadBanner(Activity activity) throws Exception {
		// CucBanner keeps image in a static field that outlives a test, so it is reset to null
		// before each load.
		Field image = CucBanner.class.getDeclaredField("image");
		image.setAccessible(true);
		image.set(null, null);
		Dialog before = ShadowDialog.getLatestDialog();
		CucBanner.LoadBanner(activity);
		// A new dialog is told from the last one by identity; the loop idles the main looper for
		// up to 100 waits of 50 ms so work posted from the background can show it.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
	}

	@Test
	public void bannerShowsTheRotatorsHeaderAndImageGoOpensTheLinkCloseCloses() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The banner logs through the game's application, as it runs inside FairyLandActivity.
		Gdx.app = mock(Application.class);
		rotator = new Rotator();
		// With this suffix on the address, no dialog appears.
		System.setProperty(CucBanner.ROTATOR_SETTING, rotator.Address() + "-none");
		assertNull(LoadBanner(activity));

		rotator.Add("fairy_land", "Try Frog Pond", "http://localhost/frog-pond");
		System.setProperty(CucBanner.ROTATOR_SETTING, rotator.Address());
		Dialog dialog = LoadBanner(activity);
		assertTrue(dialog.isShowing());
		assertEquals("Try Frog Pond", ((TextView)dialog.findViewById(R.id.header)).getText().toString());
		assertNotNull(((ImageView)dialog.findViewById(R.id.imview)).getDrawable());
		dialog.findViewById(R.id.go_button).performClick();
		assertFalse(dialog.isShowing());
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost/frog-pond", browser.getDataString());

		dialog = LoadBanner(activity);
		dialog.findViewById(R.id.close_button).performClick();
		assertFalse(dialog.isShowing());
	}
}

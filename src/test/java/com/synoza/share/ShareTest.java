/*
 * Runs each share activity end to end against a local Twitter or Facebook server. Share builds the
 * activity, and Browse plays the browser: it waits for the activity's view intent, loads that page
 * without following redirects and hands the redirect's Location back as a new intent. Share then
 * waits for the activity to finish. Params.SetHandlers installs two counting handlers before each
 * test, so each test checks how often each network's success message arrived. After each test,
 * whichever server it made is stopped and the five settings are cleared.
 */
package com.synoza.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.synoza.share.twitter.PrepareRequestTokenActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Facebook;
import standin.Twitter;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * messages[0] counts the first handler passed to SetHandlers, which the Twitter test expects
	 * to reach 1; messages[1] counts the second, which the Facebook test expects to reach 1.
	 */
	private final int[] messages = new int[2];
	private Twitter twitter;
	private Facebook facebook;

	private Handler Counter(final int which) {
		// The handler is bound to the main looper, so a count changes only when Idle runs it.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages[which]++;
			}
		};
	}

	@Before
	public void SetHandlers() {
		Params.SetHandlers(Counter(0), Counter(1));
	}

	@After
	public void StopServices() {
		if (twitter != null)
			twitter.Stop();
		if (facebook != null)
			facebook.Stop();
		for (String setting : new String[] {PrepareRequestTokenActivity.SERVICE_SETTING, PrepareRequestTokenActivity.KEY_SETTING,
				PrepareRequestTokenActivity.SECRET_SETTING, FacebookShareActivity.SERVICE_SETTING, FacebookShareActivity.APP_ID_SETTING})
			System.clearProperty(setting);
	}

	private static void Idle() throws InterruptedException {
		// The sleep gives work outside the main looper time to move on, and idle then runs the
		// main-looper tasks that are due.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The browser: it opens the page the activity asks for and goes back to the app where the page sends it. */
	private static Intent Browse(Activity activity) throws Exception {
		Intent opened = null;
		// Waits up to 500 rounds of about 20 ms, roughly 10 seconds, until the activity opens a
		// page or finishes.
		for (int i = 0; i < 500 && opened == null && !activity.isFinishing(); i++) {
			Idle();
			opened = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		HttpURLConnection page = (HttpURLConnection)new URL(opened.getDataString()).openConnection();
		// Redirects are turned off so that the 302's Location, the address the page sends the
		// browser to, can be read instead of followed.
		page.setInstanceFollowRedirects(false);
		return new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")));
	}

	private static <T extends Activity> void Share(Class<T> share) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(share).setup();
		// newIntent delivers the redirect address to the running activity, as the browser's return
		// to the app would.
		controller.newIntent(Browse(controller.get()));
		for (int i = 0; i < 500 && !controller.get().isFinishing(); i++)
			Idle();
		assertTrue(controller.get().isFinishing());
		// One more idle lets messages that the finishing activity sent to the handlers reach the
		// counters before the asserts.
		Idle();
	}

	@Test
	public void twitterPostsTheStatusOnceAndRewardsOnlyThat() throws Exception {
		// The key and secret set here match those the Twitter server is made with.
		twitter = new Twitter("app-key", "app-secret");
		System.setProperty(PrepareRequestTokenActivity.SERVICE_SETTING, twitter.Address());
		System.setProperty(PrepareRequestTokenActivity.KEY_SETTING, "app-key");
		System.setProperty(PrepareRequestTokenActivity.SECRET_SETTING, "app-secret");
		Share(PrepareRequestTokenActivity.class);
		assertEquals(Arrays.asList(Params.SHARE_TEXT), twitter.statuses);
		assertEquals(1, messages[0]);

		// The same status again is refused as a duplicate.
		Share(PrepareRequestTokenActivity.class);
		// The second share adds no status and sends no message, and messages[1] stays 0, so a
		// Twitter share never reports through the Facebook counter.
		assertEquals(1, twitter.statuses.size());
		assertEquals(1, messages[0]);
		assertEquals(0, messages[1]);
	}

	@Test
	public void facebookPostsToTheFeedAndRewardsOnlyAPost() throws Exception {
		facebook = new Facebook("app-1");
		System.setProperty(FacebookShareActivity.SERVICE_SETTING, facebook.Address());
		System.setProperty(FacebookShareActivity.APP_ID_SETTING, "app-1");
		Share(FacebookShareActivity.class);
		assertEquals(Arrays.asList(Params.SHARE_TEXT), facebook.feed);
		assertEquals(1, messages[1]);

		// An app id that the server does not know makes Facebook redirect with error_code 191 and
		// post nothing, so both the feed and the count stay at 1.
		System.setProperty(FacebookShareActivity.APP_ID_SETTING, "another-app");
		Share(FacebookShareActivity.class);
		assertEquals(1, facebook.feed.size());
		assertEquals(1, messages[1]);
		assertEquals(0, messages[0]);
	}
}

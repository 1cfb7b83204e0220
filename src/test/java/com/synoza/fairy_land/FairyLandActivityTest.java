/*
 * Drives the whole game activity under Robolectric through ActivityDriver and checks what a player
 * sees: the start onto the menu, the exit question, the market link, the ad strip during a spin,
 * the daily bonus, credit purchases, share rewards and credits kept across starts. Before each
 * test the rotator and server settings are pointed at local Rotator and GameServer instances on
 * free loopback ports. After each test both servers are stopped, the settings are cleared and the
 * billing service is stopped, so no test leans on what another left behind. Two tests call Start
 * twice to check what the saved preferences carry into the next start.
 */
package com.synoza.fairy_land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdView;
import com.synoza.Auth.HttpRequest;
import com.android.vending.billing.MarketBillingStandIn;
import com.synoza.Billing.BillingHelper;
import com.synoza.Billing.BillingSecurity;
import com.synoza.Billing.Products;
import com.synoza.Billing.PurchaseState;
import com.synoza.Billing.BillingService;
import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.Items.Item;
import com.synoza.MainMenu.SharePanel;
import com.synoza.share.FacebookShareActivity;
import com.synoza.share.Params;
import com.synoza.share.twitter.PrepareRequestTokenActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import standin.Rotator;

@RunWith(RobolectricTestRunner.class)
public class FairyLandActivityTest {
	/**
	 * Answers banner requests only for game ids registered with Add and gives 404 for any other,
	 * so only a test that adds its game id before starting gets a banner.
	 */
	private Rotator rotator;
	/**
	 * Answers the login and bonus calls of the daily bonus; a test can set its sessionLifetime or
	 * stop it to make those calls fail in turn.
	 */
	private GameServer server;

	@Before
	public void StartStandIns() throws Exception {
		rotator = new Rotator();
		System.setProperty(CucBanner.ROTATOR_SETTING, rotator.Address());
		server = new GameServer();
		System.setProperty(HttpRequest.SERVER_SETTING, server.Address());
		// CucBanner keeps image in a static field, which can outlive a single test, so it is set
		// back to null before each one; otherwise a test could start with what an earlier one left
		// there.
		Field image = CucBanner.class.getDeclaredField("image");
		image.setAccessible(true);
		image.set(null, null);
	}

	@After
	public void StopStandIns() {
		rotator.Stop();
		server.Stop();
		System.clearProperty(CucBanner.ROTATOR_SETTING);
		System.clearProperty(HttpRequest.SERVER_SETTING);
		// Start launches BillingService, as the first test checks, so each test ends by stopping
		// it through BillingHelper.
		BillingHelper.StopService();
	}

	@Test
	public void startLoadsTheGameBehindTheSplashOntoTheMenu() throws Exception {
		rotator.Add("fairy_land", "Try Frog Pond", "http://localhost/frog-pond");
		ActivityDriver driver = ActivityDriver.Start();
		// Robolectric only records a started service and does not run it, so the check reads the
		// class name from the recorded intent.
		assertEquals(BillingService.class.getName(), shadowOf(driver.activity).getNextStartedService().getComponent().getClassName());
		assertNotNull(FairyLand.root);
		assertTrue(FairyLand.root.IsMainMenu());
		// The loading dialog must have been shown at some point and must be dismissed by now;
		// progressShown tells a dialog that was never shown apart from one that is merely hidden.
		boolean progressShown = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				progressShown = true;
				assertFalse(dialog.isShowing());
			}
		}
		assertTrue(progressShown);
		// The game view and the ad banner are left: the splash screen has gone.
		ViewGroup layout = (ViewGroup)((ViewGroup)driver.activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(1) instanceof AdView);
		Dialog banner = null;
		// The banner text comes from the local Rotator over HTTP and shows some time after start,
		// so the loop polls up to 300 rounds of 20 ms, about 6 seconds, idling the main looper
		// each round until the latest dialog holds a header view; if none shows, banner stays null
		// and the assertion below throws.
		for (int i = 0; i < 300 && banner == null; i++) {
			Thread.sleep(20);
			ActivityDriver.Idle();
			Dialog latest = ShadowDialog.getLatestDialog();
			if (latest != null && latest.findViewById(R.id.header) != null)
				banner = latest;
		}
		// The expected header is the second of the three lines Rotator answers, the text passed to
		// Add above.
		assertEquals("Try Frog Pond", ((TextView)banner.findViewById(R.id.header)).getText().toString());
	}

	@Test
	public void backKeyAsksAndYesCloses() throws Exception {
		ActivityDriver driver = ActivityDriver.Create();
		driver.activity.onBackPressed();
		AlertDialog exit = ActivityDriver.Alert("Are you sure you want to exit?");
		// Checked before the click, so the test shows that the back key by itself only asks and
		// does not finish.
		assertFalse(driver.activity.isFinishing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is idled before the check so that work the click leaves queued there has
		// run.
		ActivityDriver.Idle();
		assertTrue(driver.activity.isFinishing());
	}

	@Test
	public void otherGamesOpensTheMarketSearch() throws Exception {
		ActivityDriver driver = ActivityDriver.Start();
		driver.Touch(GameDriver.Get(FairyLand.root.mainMenu, "otherGamesButton"));
		Intent market = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:publisher.example", market.getDataString());
	}

	@Test
	public void adBannerShowsWhileTheReelsSpin() throws Exception {
		ActivityDriver driver = ActivityDriver.Start();
		AdView ad = GameDriver.Get(null, AdMobBanner.class, "adView");
		assertEquals(View.GONE, ad.getVisibility());
		driver.Touch(GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		driver.Touch(GameDriver.Get(FairyLand.root.slotGame, "startButton"));
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The strip comes up as soon as a spin starts and must be hidden again once 100 frames
		// have run.
		driver.Frames(100);
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void dailyBonusAddsTwoHundredOnceADayAndTellsEachFailure() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// No account is on the AccountManager shadow yet, so answering yes to the question asked
		// at start fails for want of authorization.
		ActivityDriver driver = ActivityDriver.Start();
		// No account on the device.
		ActivityDriver.Alert("Want to get your everyday bonus? You’ll need to have Internet connection for that.")
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ActivityDriver.Alert("Impossible to get the authorization information. Make sure you have Google account and your Internet connection is ok.");

		Account account = new Account("player@example.com", "com.google");
		shadowOf(AccountManager.get(app)).addAccount(account);
		// With a non-empty token the GameServer login sets an ACSID session cookie, so the bonus
		// call below is answered BONUS; an empty token would get no cookie.
		AccountManager.get(app).setAuthToken(account, "ah", "token-1");
		long credits = FairyLand.root.mainMenu.GetCreditsValue();
		FairyLand.dailyBonus.GetDailyBonus(null);
		ActivityDriver.Alert("Your bonus is 200 credits.");
		// The 200 must reach three places, the menu, the slot game and the saved credits
		// preference, so a value that is shown but not stored fails here.
		assertEquals(credits + 200, FairyLand.root.mainMenu.GetCreditsValue());
		assertEquals(credits + 200, FairyLand.root.slotGame.GetCreditsValue());
		assertEquals(credits + 200, FairyLand.preferences.GetLongParam("credits", 0));
		// bonus_time is stored in seconds; for example, a stored 999990 with the current time at
		// 1000000 s gives 10, under the limit of 60.
		assertTrue(System.currentTimeMillis() / 1000 - FairyLand.preferences.GetLongParam("bonus_time", 0) < 60);

		// A second bonus for the same account within DAY makes GameServer answer FAIL.
		FairyLand.dailyBonus.GetDailyBonus(null);
		ActivityDriver.Alert("A 24 hour-period should pass before you can get your next bonus.");
		// With a lifetime of 0, now minus the session start is never below 0 ms, so even a fresh
		// session is refused and GameServer answers NOTAUTH.
		server.sessionLifetime = 0;
		FairyLand.dailyBonus.GetDailyBonus(null);
		ActivityDriver.Alert("Server authorization error.");
		// With the server stopped the request cannot connect; after all three failures the credits
		// still show only the single 200.
		server.Stop();
		FairyLand.dailyBonus.GetDailyBonus(null);
		ActivityDriver.Alert("Unexpected error on the server.");
		assertEquals(credits + 200, FairyLand.root.mainMenu.GetCreditsValue());

		// The next start asks no more today.
		assertEquals(1, BonusQuestions());
		// ShadowDialog keeps every dialog shown during the test, so the count stays at 1 across
		// the second Start only if that start asks no bonus question.
		ActivityDriver.Start();
		assertEquals(1, BonusQuestions());
	}

	/**
	 * Counts alert dialogs in the test's shown-dialog history whose message starts with "Want",
	 * the opening of the bonus question; result alerts such as the bonus message are not counted.
	 */
	private static int BonusQuestions() {
		int asked = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && shadowOf((AlertDialog)dialog).getMessage().toString().startsWith("Want"))
				asked++;
		return asked;
	}

	@Test
	public void buyingCreditsWithoutAMarketIsNotSupported() throws Exception {
		ActivityDriver driver = ActivityDriver.Start();
		driver.Touch(GameDriver.Get(FairyLand.root.mainMenu, "creditsButton"));
		// The credits button only opens PurchaseList, and Robolectric records that start without
		// running the list, so the billing call is made directly below.
		assertEquals(PurchaseList.class.getName(), shadowOf(driver.activity).getNextStartedActivity().getComponent().getClassName());
		// The list's choice, as PurchaseList makes it.
		FairyLand.market.StartBilling(Products.CREDITS_500);
		// No market billing service is registered for binding in this test, unlike the next one,
		// so billing is reported as unsupported.
		ActivityDriver.Alert("Billing Service is not supported by your device. Make sure you have Market application installed or try to upgrade it.");
	}

	@Test
	public void buyingCreditsThroughTheMarketIsRefusedUnsignedAndAVerifiedPurchaseAddsItsCredits() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Makes binding to the market package's billing intent return a MarketBillingStandIn, so
		// the app finds a billing service to talk to.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BillingService.BIND_ACTION).setPackage(BillingService.MARKET_PACKAGE),
				new ComponentName(BillingService.MARKET_PACKAGE, "MarketBillingService"), new MarketBillingStandIn(app));
		ActivityDriver driver = ActivityDriver.Start();
		// Android starts the service the activity asks for.
		Intent started = shadowOf(driver.activity).getNextStartedService();
		assertEquals(BillingService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not create started services, so the test builds BillingService from the
		// recorded intent, runs its creation and then idles the main looper.
		Robolectric.buildService(BillingService.class, started).create();
		ActivityDriver.Idle();
		long credits = FairyLand.root.mainMenu.GetCreditsValue();
		// MarketBillingStandIn confirms the order at once but reports it unpaid and signs it with
		// an empty signature, so the purchase ends in the error alert and the credits stay
		// unchanged.
		FairyLand.market.StartBilling(Products.CREDITS_500);
		ActivityDriver.Alert("An unexpected error occurred while processing your purchase. Make sure your Internet connection has not failed.");
		assertEquals(credits, FairyLand.root.mainMenu.GetCreditsValue());

		// A purchase that verification let through reaches the credit handler.
		BillingHelper.latestPurchase = new BillingSecurity.VerifiedPurchase(PurchaseState.PURCHASED, "n1", Products.CREDITS_1500);
		((Handler)GameDriver.Get(null, BillingHelper.class, "completedHandler")).sendEmptyMessage(0);
		// The purchase set above is CREDITS_1500, so the alert and all three stores show 1500
		// more; sending to completedHandler skips the signature check that the market path failed.
		ActivityDriver.Alert("You’ve successfully purchased 1500 credits.");
		assertEquals(credits + 1500, FairyLand.root.mainMenu.GetCreditsValue());
		assertEquals(credits + 1500, FairyLand.root.slotGame.GetCreditsValue());
		assertEquals(credits + 1500, FairyLand.preferences.GetLongParam("credits", 0));
	}

	@Test
	public void eachShareAddsTwoHundredOnceAndHidesItsPrize() throws Exception {
		ActivityDriver driver = ActivityDriver.Start();
		SharePanel panel = GameDriver.Get(FairyLand.root.mainMenu, "sharePanel");
		long credits = FairyLand.root.mainMenu.GetCreditsValue();
		// The three arrays are read in step by i: index 0 holds Facebook's button, the activity it
		// opens and its prize icon, and index 1 holds Twitter's.
		String[] buttons = {"facebookButton", "twitterButton"};
		Class<?>[] shares = {FacebookShareActivity.class, PrepareRequestTokenActivity.class};
		String[] icons = {"facebookPrizeIcon", "twitterPrizeIcon"};
		for (int i = 0; i < 2; i++) {
			driver.Touch(GameDriver.Get(panel, buttons[i]));
			assertEquals(shares[i].getName(), shadowOf(driver.activity).getNextStartedActivity().getComponent().getClassName());
			// The prize icon shows until that network's share has paid.
			assertTrue(((Item)GameDriver.Get(panel, icons[i])).visible);
			// The share activity's answer when the service has made the post, twice.
			for (int twice = 0; twice < 2; twice++) {
				(i == 0 ? Params.facebookOk : Params.twitterOk).sendEmptyMessage(0);
				ActivityDriver.Idle();
			}
			// Although the ok message is sent twice, the credits rise by 200 only once per
			// network.
			ActivityDriver.Alert("Your bonus is 200 credits.");
			credits += 200;
			assertEquals(credits, FairyLand.root.mainMenu.GetCreditsValue());
			assertEquals(credits, FairyLand.preferences.GetLongParam("credits", 0));
			assertFalse(((Item)GameDriver.Get(panel, icons[i])).visible);
		}
	}

	@Test
	public void creditsSavedByASpinAreKeptForTheNextStart() throws Exception {
		ActivityDriver driver = ActivityDriver.Start();
		long credits = FairyLand.root.mainMenu.GetCreditsValue();
		driver.Touch(GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		driver.Touch(GameDriver.Get(FairyLand.root.slotGame, "startButton"));
		// One spin costs one credit, already taken right after the start button is touched.
		assertEquals(credits - 1, FairyLand.root.slotGame.GetCreditsValue());

		// A second Start builds the game again; the menu must still show credits - 1, so the cost
		// of the spin was saved and read back.
		ActivityDriver.Start();
		assertEquals(credits - 1, FairyLand.root.mainMenu.GetCreditsValue());
	}
}

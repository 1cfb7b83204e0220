/*
 * Robolectric tests of billing through BillingService. With the market's service registered for
 * the bind intent, BillingHelper reports billing as supported and a purchase request completes;
 * without it, billing is unsupported. BillingSecurity's check is tested directly.
 */
package com.synoza.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.vending.billing.MarketBillingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private int completed = 0;

	private void StartService(boolean withMarket) {
		// Registers the market's service for the exact intent that BillingService binds, so
		// bindService connects; without this nothing connects.
		if (withMarket)
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
					new Intent(BillingService.BIND_ACTION).setPackage(BillingService.MARKET_PACKAGE),
					new ComponentName(BillingService.MARKET_PACKAGE, "MarketBillingService"), new MarketBillingStandIn(app));
		Robolectric.buildService(BillingService.class).create();
		// Idling the main looper delivers onServiceConnected.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void StopService() {
		// BillingHelper keeps its state in statics, so each test unbinds and clears the last
		// purchase before the next test runs.
		BillingHelper.StopService();
		BillingHelper.latestPurchase = null;
	}

	@Test
	public void serviceBoundToTheMarketMakesBillingSupported() {
		StartService(true);
		assertTrue(BillingHelper.IsBillingSupported());
	}

	@Test
	public void withNoMarketBillingIsUnsupported() {
		StartService(false);
		assertFalse(BillingHelper.IsBillingSupported());
	}

	@Test
	public void purchaseComesBackThroughTheServiceAndIsRefusedUnsigned() {
		StartService(true);
		BillingHelper.SetCompleteHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				completed++;
			}
		});
		// The answer comes back through the service and the complete handler runs exactly once.
		// Verification refuses the purchase, so nothing is recorded.
		BillingHelper.RequestPurchase(app, Products.CREDITS_1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, completed);
		assertNull(BillingHelper.latestPurchase);
	}

	@Test
	public void verificationRefusesABadSignatureAndAnUnknownNonce() {
		String order = ",\"orders\":[{\"notificationId\":\"n\",\"productId\":\"" + Products.CREDITS_500
				+ "\",\"purchaseState\":0}]}";
		// The first nonce is generated, so it is known; 12345 is not. Both messages carry a
		// signature that does not verify, and each returns null.
		String known = "{\"nonce\":" + BillingSecurity.generateNonce() + order;
		assertNull(BillingSecurity.verifyPurchase(known, "c2lnbmF0dXJl"));
		assertNull(BillingSecurity.verifyPurchase("{\"nonce\":12345" + order, "c2lnbmF0dXJl"));
	}
}

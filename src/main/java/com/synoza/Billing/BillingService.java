/*
 * Starts billing when the service is created. The service passes itself to BillingHelper as the
 * context, binds to the market's billing service and listens for the market's two broadcasts. The
 * bound interface reaches BillingHelper in onServiceConnected and is withdrawn when the connection
 * drops. onDestroy undoes both the binding and the receiver.
 */
package com.synoza.Billing;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;

/**
 * Binds to the market's billing service, hands it to BillingHelper, and passes the market's
 * notifications on to it.
 */
public class BillingService extends Service implements ServiceConnection {
	public static final String BIND_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	public static final String MARKET_PACKAGE = "com.android.vending";
	public static final String IN_APP_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	public static final String PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

	/**
	 * Only the two actions in onCreate's filter arrive here, so anything that is not IN_APP_NOTIFY
	 * is taken as a purchase state change. A notification id is passed on wrapped in a one-element
	 * array.
	 */
	private final BroadcastReceiver notifications = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (IN_APP_NOTIFY.equals(intent.getAction())) {
				BillingHelper.GetPurchaseInformation(new String[] {intent.getStringExtra("notification_id")});
			} else {
				BillingHelper.VerifyPurchase(intent.getStringExtra("inapp_signed_data"),
						intent.getStringExtra("inapp_signature"));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// The context is set before binding, so BillingHelper already holds it when
		// onServiceConnected hands over the service.
		BillingHelper.SetContext(this);
		bindService(new Intent(BIND_ACTION).setPackage(MARKET_PACKAGE), this, Context.BIND_AUTO_CREATE);
		IntentFilter filter = new IntentFilter(IN_APP_NOTIFY);
		filter.addAction(PURCHASE_STATE_CHANGED);
		// From API 33 a receiver takes an export flag; exported lets broadcasts sent by the
		// market's app reach it.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(notifications, filter, Context.RECEIVER_EXPORTED);
		else
			registerReceiver(notifications, filter);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		BillingHelper.SetService(IMarketBillingService.Stub.asInterface(binder));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		BillingHelper.SetService(null);
	}

	/**
	 * Returning null means no client can bind to this service.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(notifications);
		unbindService(this);
		super.onDestroy();
	}
}

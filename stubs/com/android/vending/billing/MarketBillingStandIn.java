/*
 * Stand-in for the market app's billing service, which no machine here has. It answers each
 * request of BillingHelper and sends the market's notifications back to the asking package. A
 * purchase is unpaid unless a test's own call to SetPaid says otherwise, and it signs with no
 * market key, so the app refuses what it sends.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketBillingStandIn extends IMarketBillingService.Stub {
	private final Context context;
	private final HashMap<String, String> orders = new HashMap<String, String>();
	private long requestId = 0;
	private boolean paid = false;

	public MarketBillingStandIn(Context context) {
		this.context = context;
	}

	public void SetPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public Bundle sendBillingRequest(Bundle request) {
		String method = request.getString("BILLING_REQUEST");
		String target = request.getString("PACKAGE_NAME");
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 0);
		response.putLong("REQUEST_ID", ++requestId);
		if ("REQUEST_PURCHASE".equals(method)) {
			// The buy page is left out: sending the intent confirms the order at once.
			String notificationId = "notify-" + requestId;
			orders.put(notificationId, request.getString("ITEM_ID"));
			Intent notify = new Intent("com.android.vending.billing.IN_APP_NOTIFY").setPackage(target)
					.putExtra("notification_id", notificationId);
			response.putParcelable("PURCHASE_INTENT",
					PendingIntent.getBroadcast(context, (int)requestId, notify, PendingIntent.FLAG_IMMUTABLE));
		} else if ("GET_PURCHASE_INFORMATION".equals(method)) {
			try {
				JSONArray list = new JSONArray();
				for (String id : request.getStringArray("NOTIFY_IDS")) {
					if (orders.containsKey(id))
						list.put(new JSONObject().put("notificationId", id).put("productId", orders.get(id))
								.put("orderId", id).put("packageName", target).put("purchaseState", paid ? 0 : 1)
								.put("purchaseTime", System.currentTimeMillis()));
				}
				String signedData = new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", list).toString();
				context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").setPackage(target)
						.putExtra("inapp_signed_data", signedData).putExtra("inapp_signature", ""));
			} catch (Exception e) {
				response.putInt("RESPONSE_CODE", 6);
			}
		} else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
			for (String id : request.getStringArray("NOTIFY_IDS"))
				orders.remove(id);
		}
		return response;
	}
}

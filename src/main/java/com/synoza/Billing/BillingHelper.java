/*
 * Static front end to the market billing service: it builds request bundles, sends them through
 * IMarketBillingService, launches the buy page and confirms verified purchases. SetContext and
 * SetService must both have run before any request is sent, and SetCompleteHandler is needed to
 * hear about finished verifications. Every request method checks AmIDead first and returns quietly
 * if either reference is missing. RemoteExceptions are swallowed, so failed sends leave no trace.
 * StopService stops BillingService and clears all three references, after which requests are
 * ignored until the setters run again.
 */
package com.synoza.Billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;

public class BillingHelper {
	
	private static final String TAG = "Billing";
	
	/**
	 * Shared by every call; the setters fill these and StopService nulls all three.
	 */
	private static IMarketBillingService service;
	private static Context context;
	private static Handler completedHandler;
	
	/**
	 * This class only clears these two fields, in RequestPurchase.
	 */
	public static boolean isPurchased = false;
	public static String productId = "";
	public static BillingSecurity.VerifiedPurchase latestPurchase;
	
	///////////////////////////////////////////////////////////////
	
	public static void SetContext(Context ctxt) {
		context = ctxt;
	}
	
	///////////////////////////////////////////////////////////////
	
	public static void SetService(IMarketBillingService serv) {
		service = serv;
	}
	
	///////////////////////////////////////////////////////////////
	
	public static void SetCompleteHandler(Handler ch) {
		completedHandler = ch;
	}
	
	///////////////////////////////////////////////////////////////
	
	public static boolean IsBillingSupported() {
		
		if (AmIDead()) {
			return false;
		}
		
		Bundle request = MakeRequestBundle("CHECK_BILLING_SUPPORTED");
		
		if (service != null) {
			try {
				Bundle response = service.sendBillingRequest(request);
				// RESPONSE_CODE is unboxed from the bundle and converted through ResponseCode.
				// Only RESULT_OK counts as supported; a RemoteException falls through to false.
				ResponseCode responseCode = ResponseCode.valueOf((Integer) response.get("RESPONSE_CODE"));
				return ResponseCode.RESULT_OK.equals(responseCode);
			} catch (RemoteException e) {
				
			}
		}		
		
		return false;
	}
	
	///////////////////////////////////////////////////////////////
	
	public static void RequestPurchase(Context activity, String id) {
		
		// Cleared before the dead check, so even a call made without a service resets these
		// fields.
		isPurchased = false;
		productId = "";
		
		if (AmIDead()) {
			return;
		}		
		
		Bundle request = MakeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", id);
	
		try {			
			Bundle response = service.sendBillingRequest(request);
			Integer responseCode = (Integer) response.get("RESPONSE_CODE");
			PendingIntent pendingIntent = (PendingIntent) response.get("PURCHASE_INTENT");
			Long requestId = (Long) response.get("REQUEST_ID");
			
			ResponseCode code = ResponseCode.valueOf(responseCode);
			
			// The buy page is launched from the returned PendingIntent regardless of the response
			// code; a canceled intent is ignored inside StartBuyPageActivity.
			StartBuyPageActivity(pendingIntent, new Intent(), activity);
			
		} catch (RemoteException e) {
			
		}
		
	}

	///////////////////////////////////////////////////////////////
	
	public static void GetPurchaseInformation(String[] notifyId) {
		
		if (AmIDead()) {
			return;
		}			
		
		Bundle request = MakeRequestBundle("GET_PURCHASE_INFORMATION");
		request.putLong("NONCE", BillingSecurity.generateNonce());
		request.putStringArray("NOTIFY_IDS", notifyId);
		
		try {			
			Bundle response = service.sendBillingRequest(request);
			Long requestId = (Long) response.get("REQUEST_ID");
			Integer responseCode = (Integer) response.get("RESPONSE_CODE");
			
			ResponseCode code = ResponseCode.valueOf(responseCode);
		} catch (RemoteException e) {
			
		}
	}	
	
	///////////////////////////////////////////////////////////////
	
	public static void ConfirmTransaction(String[] notifyId) {
			
		if (AmIDead()) {
			return;
		}			
		
		Bundle request = MakeRequestBundle("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", notifyId);
		
		try {			
			Bundle response = service.sendBillingRequest(request);
			Long requestId = (Long) response.get("REQUEST_ID");
			Integer responseCode = (Integer) response.get("RESPONSE_CODE");
			
			ResponseCode code = ResponseCode.valueOf(responseCode);
		} catch (RemoteException e) {
			
		}
	}	
	
	///////////////////////////////////////////////////////////////
	
	public static void RestoreTransactionInformation(Long nonce) {
		
		if (AmIDead()) {
			return;
		}			
		
		Bundle request = MakeRequestBundle("RESTORE_TRANSACTIONS");
		request.putLong("NONCE", nonce);
		
		try {			
			Bundle response = service.sendBillingRequest(request);
			Long requestId = (Long) response.get("REQUEST_ID");
			Integer responseCode = (Integer) response.get("RESPONSE_CODE");
			
			ResponseCode code = ResponseCode.valueOf(responseCode);
		} catch (RemoteException e) {
			
		}
	}	
	
	///////////////////////////////////////////////////////////////
	
	private static boolean AmIDead() {
		return (service == null) || (context == null);
	}
	
	///////////////////////////////////////////////////////////////
	
	private static Bundle MakeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		// Every request carries these three keys; callers add only their own extras such as
		// ITEM_ID, NONCE or NOTIFY_IDS.
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME",
				context.getPackageName());
		return request;
	}	
	
	///////////////////////////////////////////////////////////////	
	
	private static void StartBuyPageActivity(PendingIntent pendingIntent,
			Intent intent, Context activity) {
		try {
			pendingIntent.send(activity, 0 /* code */, intent);
		} catch (PendingIntent.CanceledException e) {
		}
	}
	
	///////////////////////////////////////////////////////////////	
	
	protected static void VerifyPurchase(String signedData, String signature) {
		// Only the first verified purchase is kept and confirmed. The handler gets empty message 0
		// even when verification yields nothing, and in that case latestPurchase keeps its earlier
		// value.
		ArrayList<BillingSecurity.VerifiedPurchase> purchases = BillingSecurity.verifyPurchase(signedData, signature);
		if ((purchases != null) && (!purchases.isEmpty())) {
			latestPurchase = purchases.get(0);
			
			BillingHelper.ConfirmTransaction(new String[]{latestPurchase.notificationId});
			
		}
		
		if (completedHandler != null) {
			completedHandler.sendEmptyMessage(0);
		}
		
    }	
	
	///////////////////////////////////////////////////////////////
	
	public static void StopService() {
		
		try {
			// Any failure here, including a null context, is swallowed, so the fields below are
			// always cleared and AmIDead returns true afterwards.
			context.stopService(new Intent(context, BillingService.class));
		} catch (Exception e) {
		
		}
		
		service = null;
		context = null;
		completedHandler = null;
	}	
	
	///////////////////////////////////////////////////////////////
}

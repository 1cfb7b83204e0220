package com.synoza.Billing;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks what the market signs: the signature against the app's public key, and the nonce against
 * those this app asked with.
 */
public class BillingSecurity {
	/**
	 * The app's public key from the market, in base 64. None is held here, so every purchase is
	 * refused.
	 */
	private static final String BASE64_PUBLIC_KEY = "";

	private static final SecureRandom random = new SecureRandom();
	private static final HashSet<Long> knownNonces = new HashSet<Long>();

	public static class VerifiedPurchase {
		public PurchaseState purchaseState;
		public String notificationId;
		public String productId;

		public VerifiedPurchase(PurchaseState purchaseState, String notificationId, String productId) {
			this.purchaseState = purchaseState;
			this.notificationId = notificationId;
			this.productId = productId;
		}

		public boolean isPurchased() {
			return purchaseState == PurchaseState.PURCHASED;
		}
	}

	public static long generateNonce() {
		long nonce = random.nextLong();
		knownNonces.add(nonce);
		return nonce;
	}

	/**
	 * The orders of a signed purchase state, or null when the signature or the nonce is not right.
	 */
	public static ArrayList<VerifiedPurchase> verifyPurchase(String signedData, String signature) {
		if (signedData == null || !Verify(signedData, signature))
			return null;
		try {
			JSONObject json = new JSONObject(signedData);
			if (!knownNonces.remove(json.optLong("nonce")))
				return null;
			ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
			JSONArray orders = json.optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				purchases.add(new VerifiedPurchase(PurchaseState.valueOf(order.getInt("purchaseState")),
						order.optString("notificationId", null), order.getString("productId")));
			}
			return purchases;
		} catch (Exception e) {
			return null;
		}
	}

	private static boolean Verify(String signedData, String signature) {
		if (signature == null || BASE64_PUBLIC_KEY.length() == 0)
			return false;
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)));
			Signature check = Signature.getInstance("SHA1withRSA");
			check.initVerify(key);
			check.update(signedData.getBytes());
			return check.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}

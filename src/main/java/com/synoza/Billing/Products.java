/*
 * Item ids for five credit packs, in the form BillingHelper.RequestPurchase sends as ITEM_ID.
 */
package com.synoza.Billing;

public class Products {
	public static final String CREDITS_500 = "com.synoza.fairy_land.credits500";
	public static final String CREDITS_1500 = "com.synoza.fairy_land.credits1500";
	public static final String CREDITS_3000 = "com.synoza.fairy_land.credits3000";
	public static final String CREDITS_5000 = "com.synoza.fairy_land.credits5000";
	public static final String CREDITS_10000 = "com.synoza.fairy_land.credits10000";
}

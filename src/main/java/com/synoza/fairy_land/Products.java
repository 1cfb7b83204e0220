/*
 * Maps a purchased store SKU to a credit amount, adds that amount to money through Cuc.GetData()
 * and shows a confirmation dialog ending with the amount.
 */
package com.synoza.fairy_land;

import com.synoza.crazy_slots.Cuc;
import com.synoza.resource.strings.Strings;

public class Products {
	public static final String CREDITS_2000 = "com.synoza.fairy_land.v3.credits_2000";
	public static final String CREDITS_5000_1000 = "com.synoza.fairy_land.v3.credits_5000_1000";
	public static final String CREDITS_10000_8000 = "com.synoza.fairy_land.v3.credits_10000_8000";
	public static final String CREDITS_25000_35000 = "com.synoza.fairy_land.v3.credits_25000_35000";
	public static final String CREDITS_50000_100000 = "com.synoza.fairy_land.v3.credits_50000_100000";
	public static final String CREDITS_100000_300000 = "com.synoza.fairy_land.v3.credits_100000_300000";
	
	/**
	 * The credited amount is the sum of the numbers in the constant's name, e.g.
	 * CREDITS_25000_35000 gives 25000 + 35000 = 60000, while CREDITS_2000 has a single number. An
	 * unknown SKU leaves amount at 0, so nothing is added and no dialog appears, and a null sku
	 * throws on sku.equals.
	 */
	public void HandlePurchase(String sku) {
		int amount = 0;
		
		if( sku.equals( CREDITS_2000 ) ) amount = 2000;
		else if( sku.equals( CREDITS_5000_1000 ) ) amount = 6000;
		else if( sku.equals( CREDITS_10000_8000 ) ) amount = 18000;
		else if( sku.equals( CREDITS_25000_35000 ) ) amount = 60000;
		else if( sku.equals( CREDITS_50000_100000 ) ) amount = 150000;
		else if( sku.equals( CREDITS_100000_300000 ) ) amount = 400000;
		
		if( amount > 0 ) {
			Cuc.GetData().money.Add( amount );
			Cuc.Dialogs().ShowOkDialog( Strings.Get( "you-have-bought" ) + " " + amount );
			
		}
	}	
}

/*
 * Lists the credit packs by name. Picking one starts the market purchase of the matching product
 * and closes the list; the return button closes it without buying.
 */
package com.synoza.fairy_land;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.synoza.Billing.Products;
import com.synoza.FairyLand;

/**
 * The credits on sale; choosing one starts its purchase.
 */
public class PurchaseList extends ListActivity {
	/**
	 * PRODUCTS and NAMES are read at the same list position, so they must keep the same order and
	 * length.
	 */
	private static final String[] PRODUCTS = {Products.CREDITS_500, Products.CREDITS_1500, Products.CREDITS_3000,
			Products.CREDITS_5000, Products.CREDITS_10000};
	private static final String[] NAMES = {"500 credits", "1500 credits", "3000 credits", "5000 credits",
			"10000 credits"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item, NAMES));
		findViewById(R.id.return_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// Billing starts through the shared market object before the list finishes.
		FairyLand.market.StartBilling(PRODUCTS[position]);
		finish();
	}
}

/*
 * Opens PurchaseList with FairyLand.market replaced by a Mockito mock, so a tap on a row is
 * checked as the StartBilling call it makes, with no billing service involved. It also checks that
 * both a choice and the return button finish the list.
 */
package com.synoza.fairy_land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.synoza.Billing.Products;
import com.synoza.FairyLand;
import com.synoza.System.IMarket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseListTest {
	@Test
	public void listShowsFiveProductsAndAChoiceStartsItsBilling() {
		FairyLand.market = mock(IMarket.class);
		PurchaseList list = Robolectric.buildActivity(PurchaseList.class).setup().get();
		ListView view = list.getListView();
		// There are five rows, and row 2, shown as "3000 credits", must map to
		// Products.CREDITS_3000.
		assertEquals(5, view.getAdapter().getCount());
		assertEquals("3000 credits", view.getAdapter().getItem(2));
		shadowOf(view).performItemClick(2);
		verify(FairyLand.market).StartBilling(Products.CREDITS_3000);
		assertTrue(list.isFinishing());

		// The first list is already finishing, so a fresh one is built to try the return button.
		list = Robolectric.buildActivity(PurchaseList.class).setup().get();
		list.findViewById(R.id.return_button).performClick();
		assertTrue(list.isFinishing());
	}
}

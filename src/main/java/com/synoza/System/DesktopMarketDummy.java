/*
 * Desktop IMarket with all three store actions left empty.
 */
package com.synoza.System;

public class DesktopMarketDummy implements IMarket {

	@Override
	public void StartMarket() {
	}

	@Override
	public void StartBilling(String productId) {
	}

	@Override
	public void StartProductsList() {
	}

}

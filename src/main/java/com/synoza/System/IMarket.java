/*
 * Platform store actions: open the store, start billing for a product id, and list products.
 */
package com.synoza.System;

public interface IMarket {
	void StartMarket();
	void StartBilling(String productId);
	void StartProductsList();
}

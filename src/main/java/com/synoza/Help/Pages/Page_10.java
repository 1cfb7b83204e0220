/*
 * Prize page that passes SlotPrizePage five payout labels and the value 2.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_10 extends SlotPrizePage
{
	public Page_10(ResourceManager res)
	{
		super(res,new String[]{"20","5","5","2","2"}, 2);
	}
}

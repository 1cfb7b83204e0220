/*
 * Prize page that passes SlotPrizePage five payout labels and the value 6.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_06 extends SlotPrizePage
{
	public Page_06(ResourceManager res)
	{
		super(res,new String[]{"150","50","50","20","20"}, 6);
	}
}

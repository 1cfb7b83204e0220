/*
 * Prize page that passes SlotPrizePage five payout labels and the value 5.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_07 extends SlotPrizePage
{
	public Page_07(ResourceManager res)
	{
		super(res,new String[]{"100","50","50","10","10"}, 5);
	}
}

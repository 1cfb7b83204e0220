/*
 * Prize page that passes SlotPrizePage five payout labels and the value 3.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_09 extends SlotPrizePage
{
	public Page_09(ResourceManager res)
	{
		super(res,new String[]{"50","10","10","5","5"}, 3);
	}
}

/*
 * Prize page that passes SlotPrizePage five payout labels and the value 4.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_08 extends SlotPrizePage
{
	public Page_08(ResourceManager res)
	{
		super(res,new String[]{"75","50","50","10","10"}, 4);
	}
}

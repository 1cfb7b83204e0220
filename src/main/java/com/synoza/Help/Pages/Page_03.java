/*
 * Prize page that passes SlotPrizePage five payout labels and the value 9.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_03 extends SlotPrizePage
{
	public Page_03(ResourceManager res)
	{
		super(res,new String[]{"10000","1000","1000","100","100"}, 9);
	}
}

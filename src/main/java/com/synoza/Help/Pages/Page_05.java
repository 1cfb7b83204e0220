/*
 * Prize page that passes SlotPrizePage five payout labels and the value 7.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_05 extends SlotPrizePage
{
	public Page_05(ResourceManager res)
	{
		super(res,new String[]{"250","100","100","20","20"}, 7);
	}
}

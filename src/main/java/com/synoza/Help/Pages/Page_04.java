/*
 * Prize page that passes SlotPrizePage five payout labels and the value 8.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_04 extends SlotPrizePage
{
	public Page_04(ResourceManager res)
	{
		super(res,new String[]{"2500","250","250","100","100"}, 8);
	}
}

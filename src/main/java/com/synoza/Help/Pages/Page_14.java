package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_14 extends RiskGamePage
{
	public Page_14(ResourceManager res)
	{
		// Pick index 3 is card 16, DIAMONDS_5, which has the same rank as CLUBS_5.
		super(res,new int[]{3,34,40,16,37},40,
	    								"If your card is equal to\n"+
	    								"dealer's one then your win\n"+
	    								"will not change.",3);
	}
}

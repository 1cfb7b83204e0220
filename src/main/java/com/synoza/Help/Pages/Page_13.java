package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_13 extends RiskGamePage
{
	public Page_13(ResourceManager res)
	{
		// Pick index 4 is card 37, HEARTS_K, which ranks above CLUBS_5.
		super(res,new int[]{3,34,40,16,37},40,
	    								"If your card is more than\n"+
	    								"dealer's one then your win is\n"+
	    								"doubling.",4);
	}
}

package com.synoza.Help.Pages;

import com.synoza.Items.ResourceManager;

public class Page_15 extends RiskGamePage
{
	public Page_15(ResourceManager res)
	{
		// Pick index 2 is card 40, SPADES_3, which ranks below CLUBS_5.
		super(res,new int[]{3,34,40,16,37},40,
	    								"If your card is less then\n"+
	    								"dealer's one then you have\n"+
	    								"lost your win. You can once\n"+
	    								"return half win.",2);
	}
}

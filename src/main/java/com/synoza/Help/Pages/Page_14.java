package com.synoza.Help.Pages;

import com.synoza.DoubleGame.Stack;
import com.synoza.Items.ResourceManager;

public class Page_14 extends RiskGamePage
{
	public Page_14(ResourceManager res)
	{
		// Pick index 3 is DIAMONDS_5, which has the same rank as CLUBS_5.
		super(res,new int[]{Stack.CLUBS_5,Stack.HEARTS_10,Stack.SPADES_3,Stack.DIAMONDS_5,Stack.HEARTS_K},40,
	    								"If your card is equal to\n"+
	    								"dealer's one then your win\n"+
	    								"will not change.",3);
	}
}

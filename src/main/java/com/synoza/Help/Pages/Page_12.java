package com.synoza.Help.Pages;

import com.synoza.DoubleGame.Stack;
import com.synoza.Items.ResourceManager;

public class Page_12 extends RiskGamePage
{
	public Page_12(ResourceManager res)
	{
		// Dealer card CLUBS_5 with four face-down cards. pickIndex -1 adds no "pick" label.
		super(res,new int[]{Stack.CLUBS_5,-1,-1,-1,-1},40,
	    							"In risk game you must select\n"+
	    							"one of four closed cards.\n"+
	    							"You can't change dealer's card.",-1);
	}
}

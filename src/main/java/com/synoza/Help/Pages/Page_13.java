/*
 * Risk-game help page showing the dealer CLUBS_5 and four open cards in a row at y 40, with the
 * pick label on the winning choice.
 */
package com.synoza.Help.Pages;

import com.synoza.DoubleGame.Stack;
import com.synoza.Items.ResourceManager;

public class Page_13 extends RiskGamePage
{
	public Page_13(ResourceManager res)
	{
		// Pick index 4 is HEARTS_K, which ranks above CLUBS_5.
		super(res,new int[]{Stack.CLUBS_5,Stack.HEARTS_10,Stack.SPADES_3,Stack.DIAMONDS_5,Stack.HEARTS_K},40,
	    								"If your card is more than\n"+
	    								"dealer's one then your win is\n"+
	    								"doubling.",4);
	}
}

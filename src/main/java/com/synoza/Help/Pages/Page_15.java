/*
 * Risk-game help page with the same dealer and cards as the equal and higher examples, marking the
 * losing pick and noting the one-time half-win return.
 */
package com.synoza.Help.Pages;

import com.synoza.DoubleGame.Stack;
import com.synoza.Items.ResourceManager;

public class Page_15 extends RiskGamePage
{
	public Page_15(ResourceManager res)
	{
		// Pick index 2 is SPADES_3, which ranks below CLUBS_5.
		super(res,new int[]{Stack.CLUBS_5,Stack.HEARTS_10,Stack.SPADES_3,Stack.DIAMONDS_5,Stack.HEARTS_K},40,
	    								"If your card is less then\n"+
	    								"dealer's one then you have\n"+
	    								"lost your win. You can once\n"+
	    								"return half win.",2);
	}
}

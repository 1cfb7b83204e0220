/*
 * Lays out a row of cards with a "dealer" label, an optional "pick" label and a description at
 * (25, 150). Card values follow Stack's numbering and select the matching card sprite, while
 * negative values show the card back.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.Align;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.ScalableItem;
import com.synoza.Items.TextItem;

public class RiskGamePage extends ItemsContainer
{
	public RiskGamePage(ResourceManager res,int[] cards,float posY,String descr, int pickIndex)
	{
		float posX = 27;
		
		TextItem descrTxt = new TextItem(res,"f");
		descrTxt.SetScale(0.5f);
		descrTxt.SetValue(descr);
		
		TextItem pickText = new TextItem(res,"f");
		pickText.SetAlign(Align.CENTER);
		pickText.SetScale(0.5f);
		pickText.SetValue("pick");
		
		TextItem dealerText = new TextItem(res,"f");
		dealerText.SetAlign(Align.CENTER);
		dealerText.SetScale(0.5f);
		dealerText.SetValue("dealer");
		
		int i;
		ScalableItem card;
		for(i=0;i<cards.length;i++)
		{
			// negative values are shown face down
			if(cards[i]<0)
			{
				card = new ScalableItem(res.GetSprite("card-back"));
			}
			else
			{
				card = new ScalableItem(res.GetSprite("card",cards[i]));
			}
			
			card.SetScale(0.9f);
			
			AddItem(card);
			card.x = posX;
			card.y = posY;
			
			// Centres the label over this card, 13 less than its y; with cards at x 27, 64, 101,
			// 138 and 175, index 4 places it at 175 plus half the card width.
			if(i==pickIndex)
			{
				pickText.x = card.GetWidth()/2+posX;
				pickText.y = card.y-13;
			}
			
			posX += 37;
		}
		
		// A negative pickIndex, such as Page_12's -1, leaves the pick label off the page.
		if(pickIndex>=0)
		{
			AddItem(pickText);
		}
		
		AddItem(dealerText);
		AddItem(descrTxt);
		
		descrTxt.x = 25;
		descrTxt.y = 150;
		
		dealerText.x = 45;
		dealerText.y = posY-13;
	}
}

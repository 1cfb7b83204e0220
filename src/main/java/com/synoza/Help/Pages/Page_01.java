/*
 * Builds the first help page: the payout summary text at (30, 150) and a row of symbol sprites 1
 * to 7 at y 115.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.ScalableItem;
import com.synoza.Items.TextItem;

public class Page_01 extends ItemsContainer
{
	public Page_01(ResourceManager res)
	{
		TextItem text = new TextItem(res,"f");
		text.SetScale(0.5f);
		text.SetValue("WIN UP TO 125000 CREDITS!\n\n\n\n" +
					  "Play 1 to 225 credits\n" +
					  "Bet to 9 lines and 25 per line.\n" +
					  "All wins are added.\n" +
					  "All wins in credits." );
		
		ScalableItem[] symbols = {new ScalableItem(res.GetSprite("symbol",1)),
								  new ScalableItem(res.GetSprite("symbol",2)),
								  new ScalableItem(res.GetSprite("symbol",3)),
								  new ScalableItem(res.GetSprite("symbol",4)),
								  new ScalableItem(res.GetSprite("symbol",5)),
								  new ScalableItem(res.GetSprite("symbol",6)),
								  new ScalableItem(res.GetSprite("symbol",7))};
								         
		float symX = 25;
		float symY = 115;
		
		AddItem(text);
		// Each symbol is scaled to 0.7 and placed 27 units right of the one before, so x runs 25,
		// 52, 79 and so on up to 187.
		for(ScalableItem si : symbols)
		{
			AddItem(si);
			si.x = symX;
			si.y = symY;
			si.SetScale(0.7f);
			symX+=27;
		}
		
		text.x = 30;
		text.y = 150;
	}
}

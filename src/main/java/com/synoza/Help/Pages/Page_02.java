/*
 * Help page about the BET and LINES buttons: the text sits at (30, 150) and the help-chart sprite
 * at (90, 30).
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.ScalableItem;
import com.synoza.Items.TextItem;

public class Page_02 extends ItemsContainer
{
	public Page_02(ResourceManager res)
	{
		TextItem text = new TextItem(res,"f");
		ScalableItem chart = new ScalableItem(res.GetSprite("help-chart"));
		text.SetScale(0.5f);
		text.SetValue("To increase amount of bet on\n" +
					  "each line, press BET button.\n" +
					  "To change number of lines\n" +
					  "press LINES button.\n" +
					  "Total bet will be divided\n" +
					  "equally between each active\n" +
					  "payline.");
		
		AddItem(text);
		AddItem(chart);
		
		text.x = 30;
		text.y = 150;
		
		chart.x = 90;
		chart.y = 30;
	}
}

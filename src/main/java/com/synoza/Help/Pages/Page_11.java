/*
 * Text-only help page describing the risk game, at scale 0.5 and placed at (30, 150); the leading
 * spaces on the title line pad it toward the middle.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.TextItem;

public class Page_11 extends ItemsContainer
{
	public Page_11(ResourceManager res)
	{
		TextItem text = new TextItem(res,"f");
		text.SetScale(0.5f);
		text.SetValue(
					  "          RISK GAME\n\n"+
					  "If you have some win in main\n"+
					  "game you can try to double\n" +
					  "it in risk game. Before you\n" +
					  "open card you may take win\n" +
					  "and return to main game. Also \n" +
					  "you return to main game then\n" +
					  "you lose your win."
					  );
		
		AddItem(text);
		
		text.x = 30;
		text.y = 150;
	}
}

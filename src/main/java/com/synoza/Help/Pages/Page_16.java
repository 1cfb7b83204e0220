/*
 * Text-only help page describing the bonus game that starts when three or more frog symbols
 * appear; the text is at scale 0.5 and placed at (30, 150).
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.TextItem;

public class Page_16 extends ItemsContainer
{
	public Page_16(ResourceManager res)
	{
		TextItem text = new TextItem(res,"f");
		text.SetScale(0.5f);
		text.SetValue(
					  "     BONUS GAME\n\n"+
					  "If 3 or more FROGS\n" +
					  "symbols appear in any\n" +
					  "position on the reels start\n" +
					  "LILY PADS GAME.\n" +
					  "The BONUS GAME ENDS\n" +
					  "when the FROG FALLS\n" +
					  "in the water."
					  );
		
		AddItem(text);
		
		text.x = 30;
		text.y = 150;
	}
}

/*
 * Text-only help page for the super bonus game, at scale 0.5 and placed at (30, 150); it is the
 * only page shown that also sets a font height, of 29.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.TextItem;

public class Page_17 extends ItemsContainer
{
	public Page_17(ResourceManager res)
	{
		TextItem text = new TextItem(res,"f");
		text.SetScale(0.5f);
		text.SetFontHeight(29);
		text.SetValue(
					  "     SUPER BONUS GAME\n\n"+
					  "FIND THE FROG\n\n" +
					  "Each FROG pays 25xBET.\n" +
					  "Find up to 10 FROGS.\n" +
					  "WATCH OUT!\n" +
					  "ALLIGATOR ENDS the\n" +
					  "BONUS FEATURE."
					  );
		
		AddItem(text);
		
		text.x = 30;
		text.y = 150;
	}
}

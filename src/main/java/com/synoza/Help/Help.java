/*
 * Shows a paged help screen: a background with close, previous and next buttons, a page counter,
 * and seventeen page containers, of which only the current one is drawn. The arrow callbacks step
 * currentPage with wrap-around and refresh the counter text. The close button hands control to
 * FairyLand.root.ExitFromHelp. SetPortrait and SetLandscape move the container and its buttons.
 * Each draw copies the container's position onto the current page, so the pages follow orientation
 * changes without layout code of their own.
 */
package com.synoza.Help;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synoza.FairyLand;
import com.synoza.Help.Pages.Page_01;
import com.synoza.Help.Pages.Page_02;
import com.synoza.Help.Pages.Page_03;
import com.synoza.Help.Pages.Page_04;
import com.synoza.Help.Pages.Page_05;
import com.synoza.Help.Pages.Page_06;
import com.synoza.Help.Pages.Page_07;
import com.synoza.Help.Pages.Page_08;
import com.synoza.Help.Pages.Page_09;
import com.synoza.Help.Pages.Page_10;
import com.synoza.Help.Pages.Page_11;
import com.synoza.Help.Pages.Page_12;
import com.synoza.Help.Pages.Page_13;
import com.synoza.Help.Pages.Page_14;
import com.synoza.Help.Pages.Page_15;
import com.synoza.Help.Pages.Page_16;
import com.synoza.Help.Pages.Page_17;
import com.synoza.Items.Align;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;
import com.synoza.Items.TextItem;

import java.util.ArrayList;

public class Help extends ItemsContainer
{
	private StaticItem background;
	
	private ClickableItem closeButton;
	private ClickableItem leftArrow;
	private ClickableItem rightArrow;
	
	private TextItem pageInfo;
	
	private ArrayList<ItemsContainer> pages;
	/**
	 * Zero-based index into pages; the counter shows it plus one.
	 */
	private int currentPage;
	
	public Help(ResourceManager resources)
	{
		pages = new ArrayList<ItemsContainer>();
		currentPage = 0;
		
		background = new StaticItem(resources.GetSprite("help-background"));
		
		pageInfo = new TextItem(resources,"f");
		pageInfo.SetScale(0.5f);
		pageInfo.SetAlign(Align.CENTER);
		
		closeButton = new ClickableItem(resources.GetSprite("help-close-button"),new ItemCallback()
		{
			@Override
			public void Event(long p)
			{
				CloseHelp();
			}
		});
		
		leftArrow = new ClickableItem(resources.GetSprite("left-arrow-button"),new ItemCallback()
		{
			@Override
			public void Event(long p)
			{
				PrevPage();
			}
		});
		
		rightArrow = new ClickableItem(resources.GetSprite("right-arrow-button"),new ItemCallback()
		{
			@Override
			public void Event(long p)
			{
				NextPage();
			}
		});
		
		AddItem(background);
		AddItem(closeButton);
		AddItem(leftArrow);
		AddItem(rightArrow);
		AddItem(pageInfo);
		pageInfo.x = 130;
		pageInfo.y = 0;
		
		// The pages must exist before UpdatePageInfo runs, or the counter would read 1 / 0.
		PreparePages(resources);
		UpdatePageInfo();
	}
	
	@Override
	public void Draw(SpriteBatch batch)
	{
		super.Draw(batch);
		// Drawn after the container's own items, at the position set by the current orientation.
		DrawCurrentPage(batch);
	}
	
	private void DrawCurrentPage(SpriteBatch batch)
	{
		if(pages.size()>0 && currentPage>=0 && currentPage<pages.size())
		{
			ItemsContainer page = pages.get(currentPage);
			page.x = x;
			page.y = y;
			page.Draw(batch);
		}
	}
	
	public void CloseHelp()
	{
		FairyLand.root.ExitFromHelp();
	}
	
	private void PrevPage()
	{
		currentPage--;
		// With 17 pages, stepping back from 0 lands on 16, which shows as 17 / 17.
		if(currentPage < 0) currentPage = pages.size() - 1;
		UpdatePageInfo();
	}
	
	public void GoToPage(int page)
	{
		// Stored as given, with no range check; an index outside 0..16 still changes the counter
		// but DrawCurrentPage draws no page for it.
		currentPage = page;
		UpdatePageInfo();
	}
	
	private void NextPage()
	{
		currentPage++;
		// Stepping past the last page wraps to 0, which shows as 1 / 17.
		if(currentPage >= pages.size()) currentPage = 0;
		UpdatePageInfo();
	}
	
	private void UpdatePageInfo()
	{
		pageInfo.SetValue((currentPage+1) + " / " + pages.size());
	}
	
	private void PreparePages(ResourceManager res)
	{
		pages.add(new Page_01(res));
		pages.add(new Page_02(res));
		pages.add(new Page_03(res));
		pages.add(new Page_04(res));
		pages.add(new Page_05(res));
		pages.add(new Page_06(res));
		pages.add(new Page_07(res));
		pages.add(new Page_08(res));
		pages.add(new Page_09(res));
		pages.add(new Page_10(res));
		pages.add(new Page_11(res));
		pages.add(new Page_12(res));
		pages.add(new Page_13(res));
		pages.add(new Page_14(res));
		pages.add(new Page_15(res));
		pages.add(new Page_16(res));
		pages.add(new Page_17(res));
	}
	
	@Override
	public void SetPortrait()
	{
		x = 0;
		y = 120;
		
		// Puts the close button's right edge 7 units inside the background's right edge, and 15
		// units past the background's height.
		closeButton.x = background.GetWidth()-closeButton.GetWidth()-7;
		closeButton.y =background.GetHeight()+15;
		
		leftArrow.x = 0;
		rightArrow.x =  background.GetWidth()-rightArrow.GetWidth();
		leftArrow.y = rightArrow.y = -10;
	}

	@Override
	public void SetLandscape()
	{
		x = 60;
		y = 60;
		
		// The arrows sit 10 units outside the background's left and right edges; the left offset
		// is computed from the right arrow's width.
		leftArrow.x = -rightArrow.GetWidth()-10;
		rightArrow.x =  background.GetWidth()+10;
		leftArrow.y = rightArrow.y = 5;
		
		closeButton.x = background.GetWidth()+15;
		closeButton.y =background.GetHeight()-closeButton.GetHeight()-7;
	}
}

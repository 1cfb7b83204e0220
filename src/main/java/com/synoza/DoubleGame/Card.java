/*
 * Shows a playing card whose face sprite is looked up by index from the resources, and reports a
 * fixed layout width of 42.
 */
package com.synoza.DoubleGame;

import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;

public class Card extends StaticItem {
	public int card = -1;
	private ResourceManager resources;
	
	public Card(ResourceManager resources) {
		super(null);
		this.resources = resources;
	}

	public void SetCard (int card) {
		this.visible = true;
		this.card = card;
		SetSprite(resources.GetSprite("card", card));
	}
	
	public void Hide () {
		visible = false;
	}
	
	@Override
	public float GetWidth () {
		return 42;
	}
}

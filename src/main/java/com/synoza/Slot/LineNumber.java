/*
 * Shows one of two number images, gray or colored, keeping exactly one visible; it starts gray,
 * and IsColored reports which is shown.
 */
package com.synoza.Slot;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.StaticItem;

public class LineNumber extends ItemsContainer {

	private StaticItem gNumber;
	private StaticItem cNumber;

	public LineNumber(StaticItem gNumber, StaticItem cNumber) {
		super();
		this.gNumber = gNumber;
		this.cNumber = cNumber;
		items.add(gNumber);
		items.add(cNumber);
		ToggleToGray();
	}

	public void ToggleToColor() {
		gNumber.visible = false;
		cNumber.visible = true;
	}

	/**
	 * Reads cNumber's visibility, so setting that item's visible flag directly also changes the
	 * answer.
	 */
	public boolean IsColored() {
		return cNumber.visible;
	}

	public void ToggleToGray() {
		gNumber.visible = true;
		cNumber.visible = false;
	}
}

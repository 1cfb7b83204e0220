/*
 * Draws one row of five lily animations at x 0 to 160, each paired with a hide overlay at the same
 * x, plus a prize digit display at the left. Hide clears the row, and the hide overlays play once.
 * When any overlay ends, its callback turns all five overlays off. With a positive prize the lily
 * under the frog is kept, along with its overlay slot, and the prize value is shown. Reset makes
 * every lily visible again and clears the prize.
 */
package com.synoza.BonusGame;

import com.synoza.Items.Animation;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.ResourceManager;
import com.synoza.Resources.Animations;

public class LilyLine extends ItemsContainer {
	public static final int LILIES_NUM = 5;
	
	public static final float [] coords = {0, 40, 80, 120, 160};
	
	private Animation [] lilies = new Animation [LILIES_NUM];
	private Animation [] hide = new Animation [LILIES_NUM];
	
	private PrizeItem prizeItem;
	
	public LilyLine (ResourceManager resources, int type) {
		// Type 0 puts LILY_1 on even slots (0, 2, 4) and LILY_2 on odd ones; any other type swaps
		// them.
		int cond = (type == 0) ? 0 : 1;
		for (int i = 0; i < lilies.length; i++) {
			if ((i % 2) == cond) {
				lilies [i] = new Animation(resources.GetAnimation(Animations.LILY_1_ANIM));
			} else {
				lilies [i] = new Animation(resources.GetAnimation(Animations.LILY_2_ANIM));
			}
			hide [i] = new Animation(resources.GetAnimation(Animations.LILY_HIDE));
			
			lilies [i].SetFPS(2);
			lilies [i].Play();
			hide [i].SetFPS(6);
			
			AddItem(lilies [i]);
			AddItem(hide [i]);
			
			lilies [i].x = coords [i];
			hide [i].x = coords [i];
			hide [i].visible = false;
			
			hide [i].SetEndCallback(true, new ItemCallback() {
				@Override
				public void Event(long param) {
					// All overlays start together in SetHideVisibility, so the first one to finish
					// hides the whole set; -1 matches no slot, so none is skipped.
					SetHideVisibility(false, -1);
				}
			});
		}
		
		prizeItem = new PrizeItem(resources, "digit");
		AddItem(prizeItem);
		prizeItem.SetValue(0);
		prizeItem.x = -8;
		prizeItem.y = 10;
		
		Reset();
	}
	
	public void Hide (int prize, int doNotHideIdx) {
		if (prize <= 0) {
			// With no prize the spared slot becomes -1, which matches no index, so every lily and
			// every overlay is affected.
			doNotHideIdx = -1;
		}
		
		for (int i = 0; i < lilies.length; i++) {
			if (i != doNotHideIdx) {
				lilies [i].visible = false;
			}
		}
		
		SetHideVisibility (true, doNotHideIdx);
		
		if (prize > 0) {
			prizeItem.visible = true;
			prizeItem.SetValue(prize);
		}
	}
	
	public void HideLily (int idx) {
		lilies [idx].visible = false;
	}
	
	public void SetHideVisibility (boolean v, int doNotHideIdx) {
		for (int i = 0; i < hide.length; i++) {
			// Turning overlays off only hides them; they are not stopped.
			if (i != doNotHideIdx) {
				hide [i].visible = v;
				if (v) {
					hide [i].Reset();
					hide [i].Play();
				}
			}
		}		
	}
	
	public PrizeItem GetPrizeItem () {
		return prizeItem;
	}
	
	public void Reset () {
		prizeItem.visible = false;
		prizeItem.SetValue(0);
		
		for (Animation a : lilies) {
			a.visible = true;
		}
	}
}

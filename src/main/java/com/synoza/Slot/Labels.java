/*
 * Stacks a backdrop and two labels in one container; only one label is visible at a time, and the
 * constructor starts in the bonus-game state.
 */
package com.synoza.Slot;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;
import com.synoza.Resources.Sprites;

public class Labels extends ItemsContainer {
	private StaticItem takeOrRisk;
	private StaticItem bonusGame;
	
	public Labels(ResourceManager res){
		takeOrRisk = new StaticItem(res.GetSprite(Sprites.LABEL_TAKE_OR_RISK));
		bonusGame = new StaticItem(res.GetSprite(Sprites.LABEL_BONUS_GAME));
		
		StaticItem labelsBack = new StaticItem(res.GetSprite(Sprites.LABELS_BACK));
		AddItem(labelsBack);
		AddItem(takeOrRisk);
		AddItem(bonusGame);
		
		takeOrRisk.x = 4f;
		takeOrRisk.y = 10f;
		
		bonusGame.x = 1f;
		bonusGame.y = 0f;
		
		SetBonusGame();
	}
	
	/**
	 * Shows only the take-or-risk label; SetBonusGame is the reverse. The backdrop's visibility is
	 * never changed.
	 */
	public void SetTakeOrRisk(){
		takeOrRisk.visible = true;
		bonusGame.visible = false;
	}
	
	public void SetBonusGame(){
		takeOrRisk.visible = false;
		bonusGame.visible = true;
	}
	
}

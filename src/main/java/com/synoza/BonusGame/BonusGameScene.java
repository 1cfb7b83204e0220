/*
 * Runs the frog bonus round between slot games. SetInputWin shows the incoming win, resets the
 * prize counter and the withdraw multiplier, and starts a round with a fresh BonusGameLogic draw.
 * Each press of select takes the next prize from the logic and hands it to the LilyField. When the
 * field reports the jump done, NextStep either re-enables select or starts the withdraw. After
 * withdrawal and a pause, Game switches to the super bonus game or back to the slot game with the
 * prize counter's value. SetPortrait and SetLandscape only reposition items.
 */
package com.synoza.BonusGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.FairyLand;
import com.synoza.Game;
import com.synoza.Items.Align;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.PauseItem;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.Scene;
import com.synoza.Items.StaticItem;
import com.synoza.Items.WithdrawItem;

public class BonusGameScene extends Scene {
	
	private final int ITEMS_NUM = 4;
	
	private StaticItem background;
	
	private Sprite backgroundSprites[] = new Sprite[2];
	
	private WithdrawItem withdrawItem;
	
	/**
	 * Built with a plain split, but StartGame resets it with superBonus true before every round,
	 * so a super-game prize is reserved whenever the bank allows it.
	 */
	private BonusGameLogic logic = new BonusGameLogic(ITEMS_NUM, false);
	
	private boolean goToSuperBonusGame = false;

	private LilyField lilyField;
	
	private ClickableItem selectButton, helpButton;	
	
	private PrizeItem inputWinInfo;
	private PrizeItem prizeWinInfo;
	
	private PauseItem pauseItem;
	
	/**
	 * -1 means no prize has been drawn yet; NextStep ignores negative values.
	 */
	private int nextPrize = -1;
	
	private Game game;
	
	// ///////////////////////////////////////////////////////////
	
	public BonusGameScene(ResourceManager rm, Game g) {
		super(rm);
		
		game = g;
		
		Init();
	}
	
	// ///////////////////////////////////////////////////////////
	
	public void GoToSlotScene(long prize) {
		game.GoToSlotGameAndAddPrize(prize);		
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void Init() {
		backgroundSprites[0] = resources.GetSprite("bonus-back-port");
		backgroundSprites[1] = resources.GetSprite("bonus-back-land");
		
		background = new StaticItem(null);
		
		inputWinInfo = new PrizeItem(resources, "digit", Align.CENTER);
		prizeWinInfo = new PrizeItem(resources, "digit", Align.CENTER);
		
		helpButton = new ClickableItem(resources.GetSprite("help-button"), new ItemCallback() {
			@Override
			public void Event(long param) {
				FairyLand.root.GoToHelp(15);
			}
		});
		
		selectButton = new ClickableItem(resources.GetSprite("select-button"), new ItemCallback() {
			@Override
			public void Event(long param) {
				SelectItem();
			}
		});
		
		lilyField = new LilyField(resources);
		
		withdrawItem = new WithdrawItem(new ItemCallback() {
			
			@Override
			public void Event(long param) {				
				FinishWithdraw();				
			}
		}, prizeWinInfo);
		
		pauseItem = new PauseItem();
		
		AddItem(background);
		AddItem(inputWinInfo);
		AddItem(prizeWinInfo);
		AddItem(helpButton);
		AddItem(selectButton);
		AddItem(lilyField);
		AddItem(withdrawItem);
		AddItem(pauseItem);
		
		withdrawItem.SetItems(lilyField.GetPrizeItems());
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void SelectItem() {
		// The button's visibility works as a lock: it is hidden while the frog jumps and only
		// NextStep shows it again, so a repeat tap cannot draw two prizes for one jump.
		if (selectButton.visible) {
			nextPrize = logic.GetNextPrize();
			
			lilyField.ReadyToJump(nextPrize, new ItemCallback() {
				
				@Override
				public void Event(long param) {
					NextStep();					
				}
			});
			
			selectButton.visible = false;
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	public void SetInputWin(int input) {
		inputWinInfo.SetValue(input);
		prizeWinInfo.SetValue(0L);
		// The input win is also passed to withdrawItem as its multiplier.
		withdrawItem.SetMult(input);
		
		StartGame();
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void StartGame() {
		// The bonus music started here is stopped in StartWithdraw.
		goToSuperBonusGame = false;
		
		logic.Reset(true);
		
		nextPrize = -1;
		
		resources.PlayMusic("bonus");
		lilyField.Reset();
		selectButton.visible = true;		
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void StartWithdraw() {
		resources.StopMusic("bonus");
		withdrawItem.StartWithdraw();
		resources.PlaySound("money");
	}	
	
	// ///////////////////////////////////////////////////////////
	
	private void FinishWithdraw() {
		resources.StopSound("money");
		
		// The branch is chosen when the pause ends, using the flag NextStep set.
		pauseItem.Pause(1500, new ItemCallback() {
			
			@Override
			public void Event(long param) {
				if (goToSuperBonusGame) {
					game.GoToSuperBonusGame((int)inputWinInfo.GetValue(), (int)prizeWinInfo.GetValue(),
							logic.GetSuperGamePrize());
				} else {
					GoToSlotScene(prizeWinInfo.GetValue());
				}
				
			}
		});
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void NextStep() {
		// A positive prize either finishes the field and heads for the super game, or re-enables
		// select for another jump. A zero prize ends the round with what has been won so far.
		if (nextPrize > 0) {
			if (lilyField.End()) {
				goToSuperBonusGame = true;
				StartWithdraw();
			} else {
				selectButton.visible = true;
			}			
			
		} else if (nextPrize == 0) {
			goToSuperBonusGame = false;
			StartWithdraw();
		}
	}
	
	// ///////////////////////////////////////////////////////////

	@Override
	public void SetPortrait() {
		background.SetSprite(backgroundSprites[0]);
		background.y = 5;
		
		inputWinInfo.x = 60;
		inputWinInfo.y = 72;
		
		prizeWinInfo.x = 180;
		// The prize counter shares the input counter's y, so both sit on one row in either
		// orientation.
		prizeWinInfo.y = inputWinInfo.y;
		
		helpButton.x = 7;
		helpButton.y = 315;
		
		selectButton.x = 80;
		selectButton.y = 17;
		
		lilyField.x = 40;
		lilyField.y = 160;
	}

	@Override
	public void SetLandscape() {
		background.SetSprite(backgroundSprites[1]);
		background.y = 0;
		
		inputWinInfo.x = 37;
		inputWinInfo.y = 10;
		
		prizeWinInfo.x = 322;
		prizeWinInfo.y = inputWinInfo.y;
		
		helpButton.x = 2;
		helpButton.y = 199;		
		
		selectButton.x = 140;
		selectButton.y = 10;
		
		lilyField.x = 100;
		lilyField.y = 100;		
	}
	
	// ///////////////////////////////////////////////////////////
	
	
}

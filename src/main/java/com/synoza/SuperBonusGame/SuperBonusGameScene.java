/*
 * Runs the super bonus round. A torch swings over hidden spots, and each select press reveals
 * either a frog, worth 25 on prizeItem, or the crocodile, which ends the round. SetInputWin starts
 * a round: it shows the bet and the incoming win, passes the bet to withdrawItem and chooses how
 * many frogs the torch may reveal. Torch reports each reveal through the callback built in Init. A
 * crocodile starts the withdraw, and the withdraw's callback pauses and then returns to the slot
 * game with prizeWinInfo's value. SetPortrait and SetLandscape only swap the background sprite and
 * move items.
 */
package com.synoza.SuperBonusGame;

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

public class SuperBonusGameScene extends Scene {
	private Game game;
	
	private StaticItem background;
	private ClickableItem helpButton;
	private PrizeItem inputWinInfo;
	private PrizeItem prizeWinInfo;
	
	private ClickableItem selectButton;
	
	private Torch torch;
	private PrizeItem prizeItem;
	
	private WithdrawItem withdrawItem;
	private PauseItem pauseItem;
	
	private Sprite[] backgroundSprites = new Sprite[2];
	
	/**
	 * Prize level from SetInputWin; StartGame maps it to a frog count for the torch.
	 */
	private int prize = 0;
	
	public SuperBonusGameScene(ResourceManager resources, Game game) {
		super(resources);
		this.game = game;
		Init();
	}
	
	public void GoToSlotScene(long prize) {
		game.GoToSlotGameAndAddPrize(prize);
	}
	
	private void Init() {
		backgroundSprites[0] = resources.GetSprite("super-bonus-back-port");
		backgroundSprites[1] = resources.GetSprite("super-bonus-back-land");
		// The sprite is chosen later by SetPortrait or SetLandscape from backgroundSprites.
		background = new StaticItem(null);
		inputWinInfo = new PrizeItem(resources, "digit", Align.CENTER);
		prizeWinInfo = new PrizeItem(resources, "digit", Align.CENTER);
		helpButton = new ClickableItem(resources.GetSprite("help-button"), new ItemCallback() {
			@Override
			public void Event(long param) {
				FairyLand.root.GoToHelp(16);
			}
		});
		selectButton = new ClickableItem(resources.GetSprite("select-button"), new ItemCallback() {
			@Override
			public void Event(long param) {
				torch.Open();
			}
		});
		// 0: a frog was found, anything else: the crocodile ends the game
		ItemCallback callback = new ItemCallback() {
			@Override
			public void Event(long param) {
				if(param == 0) {
					prizeItem.Add(25L);
				} else {
					StartWithdraw();
				}
			}
		};
		torch = new Torch(resources, callback);
		prizeItem = new PrizeItem(resources, "digit");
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
		AddItem(torch);
		AddItem(prizeItem);
		AddItem(withdrawItem);
		AddItem(pauseItem);
		
		withdrawItem.SetItems(new PrizeItem[]{prizeItem});
		// prizeItem starts at 0 and grows by 25 for each frog found.
		prizeItem.SetValue(0);
	}
	
	/**
	 * This is the only path to StartGame and to Torch.SetTimes, which resets the torch, so it must
	 * be called to start each round.
	 */
	public void SetInputWin(int totalBet, int inputWin, int prize) {
		inputWinInfo.SetValue(totalBet);
		prizeWinInfo.SetValue(inputWin);
		withdrawItem.SetMult(totalBet);
		
		this.prize = prize;
		
		StartGame();
	}
	
	private void StartGame() {
		resources.PlayMusic("superbonus");
		// Example: prize 50 lies in 30..75, so two frogs are allowed and prizeItem reaches 50
		// before the third reveal shows the crocodile. Prize 100 allows four frogs. Any other
		// value, such as 0 or 80, allows none, so the first reveal is the crocodile.
		if (prize >= 30 && prize <= 75) {
			torch.SetTimes(2);
		} else if (prize == 100) {
			torch.SetTimes(4);
		} else {
			torch.SetTimes(0);
		}
	}
	
	private void StartWithdraw() {
		// Reached from the torch callback with a non-zero param; the music stops before the money
		// sound starts.
		resources.StopMusic("superbonus");
		withdrawItem.StartWithdraw();
		resources.PlaySound("money");
	}
	
	private void FinishWithdraw() {
		resources.StopSound("money");
		// After the pause, the slot game receives prizeWinInfo's value, which SetInputWin set from
		// inputWin and which was also passed to withdrawItem's constructor.
		pauseItem.Pause(1500, new ItemCallback() {
			@Override
			public void Event(long param) {
				game.GoToSlotGameAndAddPrize(prizeWinInfo.GetValue());
			}
		});
	}
	
	@Override
	public void SetPortrait() {
		// Positions are absolute for each orientation; prizeWinInfo copies inputWinInfo's y so
		// both sit on one line.
		background.SetSprite(backgroundSprites[0]);
		background.y = 5;
		inputWinInfo.x = 60;
		inputWinInfo.y = 72;
		prizeWinInfo.x = 180;
		prizeWinInfo.y = inputWinInfo.y;
		helpButton.x = 7;
		helpButton.y = 315;
		selectButton.x = 80;
		selectButton.y = 17;
		
		torch.x = 115;
		torch.y = 120;
		
		prizeItem.x = 110;
		prizeItem.y = 200;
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
		
		torch.x = 175;
		torch.y = 60;
		
		prizeItem.x = 170;
		prizeItem.y = 140;
	}

}

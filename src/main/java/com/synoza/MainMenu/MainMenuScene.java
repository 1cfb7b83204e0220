/*
 * Builds the main menu: a background, play, credits and other-games buttons, a share panel, a
 * credits label and a two-state sound toggle. Each button forwards to the game or to global
 * FairyLand services. Construction offers the daily bonus, loads the saved credits and sound
 * setting, and sets the share prize icons from preferences. SetPortrait and SetLandscape swap the
 * background sprite and place items at fixed coordinates, stacking some buttons by their measured
 * heights.
 */
package com.synoza.MainMenu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.FairyLand;
import com.synoza.Game;
import com.synoza.Items.Align;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.Scene;
import com.synoza.Items.StaticItem;
import com.synoza.Items.TextItem;
import com.synoza.Slot.SlotScene;

public class MainMenuScene extends Scene {
	private Game game;
	private StaticItem background;
	private ClickableItem playButton;
	private ClickableItem creditsButton;
	private ClickableItem otherGamesButton;
	private SharePanel sharePanel;
	private TextItem creditsPanel;
	/**
	 * Index 0 is shown while sound is off and turns it on; index 1 is shown while it is on and
	 * turns it off.
	 */
	private ClickableItem[] soundButton = new ClickableItem[2];
	/**
	 * Index 0 is the portrait background and 1 the landscape one; the item starts with the
	 * landscape sprite.
	 */
	private Sprite[] backgroundSprites = new Sprite[2];
	private long lastBonusTime = 0;
	private long creditsValue = 0;

	public MainMenuScene(ResourceManager resourceManager, Game game) {
		super(resourceManager);
		this.game = game;
		Init();
	}

	private void Init() {
		playButton = new ClickableItem(resources.GetSprite("play-button-en"), new ItemCallback() {

			@Override
			public void Event(long dummy) {
				OnPlayButton();
			}
		});
		creditsButton = new ClickableItem(resources.GetSprite("credits-button-en"), new ItemCallback() {

			@Override
			public void Event(long dummy) {
				OnCreditsButton();
			}
		});
		otherGamesButton = new ClickableItem(resources.GetSprite("other-games-button-en"), new ItemCallback() {

			@Override
			public void Event(long dummy) {
				OnOtherGamesButton();
			}
		});
		soundButton[0] = new ClickableItem(resources.GetSprite("sound-button", 0), new ItemCallback() {

			@Override
			public void Event(long dummy) {
				SoundTurnOn();
			}
		});
		soundButton[1] = new ClickableItem(resources.GetSprite("sound-button", 1), new ItemCallback() {

			@Override
			public void Event(long dummy) {
				SoundTurnOff();
			}
		});
		backgroundSprites[0] = resources.GetSprite("menu-back-port");
		backgroundSprites[1] = resources.GetSprite("menu-back-land");
		background = new StaticItem(backgroundSprites[1]);
		creditsPanel = new TextItem(resources, "f");
		// The offset computed here is for the empty value; SetCreditsValue recomputes it once the
		// text is set.
		creditsPanel.SetAlign(Align.CENTER);
		sharePanel = new SharePanel(resources);

		AddItem(background);
		AddItem(playButton);
		AddItem(creditsButton);
		AddItem(otherGamesButton);
		AddItem(sharePanel);
		AddItem(creditsPanel);
		AddItem(soundButton[0]);
		AddItem(soundButton[1]);
		
		CheckDailyBonus();
		// With no saved credits, a player starts with the slot's CREDITS_DEFAULT_VALUE, 100.
		SetCreditsValue(FairyLand.preferences.GetLongParam("credits", SlotScene.CREDITS_DEFAULT_VALUE));
		
		// Any stored value other than 0 turns sound on, including the default 1 when no value is
		// saved; both branches write the value back to preferences.
		if (FairyLand.preferences.GetLongParam("sound", 1) == 0) {
			SoundTurnOff();
		} else {
			SoundTurnOn();
		}
		CheckShareButtonsVisibility();
	}
	
	private void CheckShareButtonsVisibility() {
		// A prize icon is shown for each network whose stored share flag is still 0, the default
		// when unset.
		long fb = FairyLand.preferences.GetLongParam("facebook_share", 0);
		long tw = FairyLand.preferences.GetLongParam("twitter_share", 0);
		sharePanel.SetVisibility(fb == 0, tw == 0);
	}
	
	public void HideFacebookPrizeButton() {
		sharePanel.HideFacebookPrizeButton();
	}

	public void HideTwitterPrizeButton() {
		sharePanel.HideTwitterPrizeButton();
	}

	private void SoundTurnOn() {
		// Exactly one toggle is visible at a time, and the choice is stored both in the global
		// sound flag and in preferences.
		soundButton[0].visible = false;
		soundButton[1].visible = true;
		FairyLand.resources.soundOn = true;
		FairyLand.preferences.SetLongParam("sound", 1);
	}

	private void SoundTurnOff() {
		soundButton[0].visible = true;
		soundButton[1].visible = false;
		FairyLand.resources.soundOn = false;
		FairyLand.preferences.SetLongParam("sound", 0);
	}

	public void SetCreditsValue(long value) {
		creditsValue = value;
		// The label reads the value with a leading dollar sign, so 100 shows as "$100".
		creditsPanel.SetValue("$" + Long.toString(value));
	}
	
	public long GetCreditsValue() {
		return creditsValue;
	}

	/**
	 * The offer appears only if a daily-bonus service exists and more than 86400 seconds (one day)
	 * have passed since bonus_time, which is stored in seconds; with no saved time the default 0
	 * always qualifies. Yes requests the bonus with an empty result handler, and No has no
	 * callback.
	 */
	private void CheckDailyBonus() {
		if (FairyLand.dailyBonus != null) {
			lastBonusTime = FairyLand.preferences.GetLongParam("bonus_time", 0);
			long currentTime = System.currentTimeMillis() / 1000;
			if (currentTime - lastBonusTime > 60 * 60 * 24) {
				FairyLand.dialogs.ShowYesNoDialog("Want to get your everyday bonus? You’ll need to have Internet connection for that.", new ItemCallback() {
					@Override
					public void Event(long param) {
						FairyLand.dailyBonus.GetDailyBonus(new ItemCallback() {
							@Override
							public void Event(long serverCurrentTime) {
							}
						});
					}
				}, null);
			}
		}
	}

	private void OnPlayButton() {
		game.GoToSlotGame();
	}

	private void OnCreditsButton() {
		FairyLand.market.StartProductsList();	
	}

	private void OnOtherGamesButton() {
		FairyLand.market.StartMarket();
	}

	@Override
	public void SetPortrait() {
		sharePanel.SetPortrait();

		background.SetSprite(backgroundSprites[0]);
		background.x = 0;
		background.y = 0;

		// BASE_SCREEN.h serves as the horizontal extent here to center the play button; for
		// example, h 320 and a 200-wide button give x 60.
		playButton.x = (FairyLand.BASE_SCREEN.h - playButton.GetWidth()) / 2;
		creditsButton.x = playButton.x + 0.5f;
		otherGamesButton.x = creditsButton.x;

		// Portrait stacks the buttons upward from y 110 with 7-unit gaps: other games at the
		// bottom, then credits, then play.
		otherGamesButton.y = 110;
		creditsButton.y = otherGamesButton.y + otherGamesButton.GetHeight() + 7;
		playButton.y = creditsButton.y + creditsButton.GetHeight() + 7;

		// The label anchors at half the background width, and its CENTER alignment centers the
		// text on that point.
		creditsPanel.x = background.GetWidth() / 2;
		creditsPanel.y = 335;

		soundButton[0].x = 20;
		soundButton[1].x = 20;
		soundButton[0].y = 3;
		soundButton[1].y = 3;
	}

	@Override
	public void SetLandscape() {
		sharePanel.SetLandscape();

		background.SetSprite(backgroundSprites[1]);
		background.x = 0;
		background.y = 0;

		playButton.x = 110;
		creditsButton.x = playButton.x;
		otherGamesButton.x = creditsButton.x;

		playButton.y = 140;
		// Landscape stacks the buttons downward from play at y 140 with 3-unit gaps.
		creditsButton.y = playButton.y - playButton.GetHeight() - 3;
		otherGamesButton.y = creditsButton.y - creditsButton.GetHeight() - 3;

		creditsPanel.x = 202;
		creditsPanel.y = 207;

		soundButton[0].x = 11;
		soundButton[1].x = 11;
		soundButton[0].y = 2;
		soundButton[1].y = 2;
	}

}

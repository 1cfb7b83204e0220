/*
 * Sprite keys passed to ResourceManager.GetSprite, grouped by screen: double game, bonus game,
 * slot machine, main menu, game backgrounds, labels, super bonus and shared buttons. Many come in
 * pairs ending LAND and PORT that name two layouts of one image. A key must match the name in the
 * loaded pack exactly; the constant names do not always match their strings.
 */
package com.synoza.Resources;

public class Sprites {
	public final static String CARD = "card";
	public final static String CLOUD_WIN = "cloud-win";
	public final static String CLOUD_LOSS = "cloud-loss";
	public final static String CLOUD = "cloud";
	public final static String PICK_LABEL = "pick-label";
	public final static String DOUBLE_BUTTON = "double-button";
	/**
	 * The key puts "disabled" last ("double-button-disabled"), unlike the constant name; the other
	 * disabled buttons follow the same pattern.
	 */
	public final static String DOUBLE_DISABLED_BUTTON = "double-button-disabled";
	public final static String LEFT_ARROW_BUTTON = "left-arrow-button";
	public final static String RIGHT_ARROW_BUTTON = "right-arrow-button";
	public final static String SELECT_BUTTON = "select-button";
	public final static String DEALER_LABEL = "dealer-label";
	public final static String CARD_BACK = "card-back";
	
	/**
	 * LILY_1_ANIM, LILY_2_ANIM and LILY_HIDE are also the sprites behind the animations of the
	 * same names in Animations.
	 */
	public final static String LILY_1_ANIM = "lily-1-anim";
	public final static String LILY_2_ANIM = "lily-2-anim";
	public final static String LILY_HIDE = "lily-hide";
	public final static String LILY_WAVE = "lily-wave";
	public final static String HELP_CLOSE_BUTTON = "help-close-button";
	/**
	 * FROG is shared by the FROG_NORMAL and FROG_FAIL animations, and CROC and DANCING_FROG back
	 * animations of their own.
	 */
	public final static String FROG = "frog";
	public final static String CROC = "croc";
	public final static String DANCING_FROG = "dancing-frog";
	public final static String LILY = "lily";
	public final static String HELP_CHART = "help-chart";
	public final static String HELP_FRAME = "help-frame";
	public final static String HELP_BACKGROUND = "help-background";
	
	public final static String LINE_NUMBER = "line-number";
	public final static String LINE_BUTTON = "line-button";
	public final static String SLOT_BACKGROUND_LAND = "slot-background-land";
	public final static String FON_LAND = "fon-land";
	public final static String SYMBOL = "symbol";
	public final static String START_BUTTON = "start-button";
	public final static String START_DISABLED_BUTTON = "start-button-disabled";
	public final static String LINE_DISABLED_BUTTON = "line-button-disabled";
	public final static String BET_BUTTON = "bet-button";
	public final static String BET_DISABLED_BUTTON = "bet-button-disabled";
	public final static String SLOT_BACKGROUND_PORT = "slot-background-port";
	public final static String FON_PORT = "fon-port";
	public final static String DIGIT = "digit";
	/**
	 * The win-label keys are "win-port" and "win-land", without the slot prefix the constant names
	 * carry.
	 */
	public final static String SLOT_WIN_LABEL_PORT = "win-port";
	public final static String SLOT_WIN_LABEL_LAND = "win-land";

	public final static String MAIN_MENU_BACKGROUND_PORT = "menu-back-port";
	public final static String MAIN_MENU_BACKGROUND_LAND = "menu-back-land";
	/**
	 * The three menu button keys end in "-en", unlike every other button key here.
	 */
	public final static String PLAY_BUTTON = "play-button-en";
	public final static String CREDITS_BUTTON = "credits-button-en";
	public final static String OTHER_GAMES_BUTTON = "other-games-button-en";
	public final static String CLOSE_BUTTON = "close-button";
	
	public final static String DOUBLE_GAME_BACKGROUND_LAND = "double-game-back-land";
	public final static String DOUBLE_GAME_BACKGROUND_PORT = "double-game-back-port";
	
	public final static String BONUS_GAME_BACKGROUND_LAND = "bonus-back-land";
	public final static String BONUS_GAME_BACKGROUND_PORT = "bonus-back-port";
	
	public final static String SUPER_BONUS_GAME_BACKGROUND_LAND = "super-bonus-back-land";
	public final static String SUPER_BONUS_GAME_BACKGROUND_PORT = "super-bonus-back-port";
	
	/**
	 * Labels draws this sprite as the backdrop under the take-or-risk and bonus-game labels, which
	 * are the two keys below.
	 */
	public final static String LABELS_BACK = "labels-back";
	public final static String CURSOR = "cursor";
	public final static String LABEL_TAKE_OR_RISK = "label-take-or-risk";
	public final static String LABEL_BONUS_GAME = "label-bonus-game";
	
	public final static String SG_FROG = "sg-frog";
	public final static String SG_CROC = "sg-croc";
	public final static String SG_EYES = "sg-eyes";
	public final static String SG_LIGHT = "sg-light";
	public final static String SG_TORCH = "sg-torch";
	
	public final static String SOUND_BUTTON = "sound-button";
	public final static String HELP_BUTTON = "help-button";
	
	/**
	 * A one-letter key; lookups must use exactly this string.
	 */
	public final static String FONT = "f";
	
	/**
	 * The back button follows the same LAND/PORT pairing as the backgrounds.
	 */
	public final static String BACK_BUTTON_PORT = "back-button-port";
	public final static String BACK_BUTTON_LAND = "back-button-land";
}

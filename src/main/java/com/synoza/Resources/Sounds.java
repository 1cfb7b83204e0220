/*
 * Sound names, plus three arrays that group effects so GameResources can load each group with one
 * LoadSounds call.
 */
package com.synoza.Resources;

public class Sounds {
	public final static String QUACK = "quack";
	/**
	 * BONUS and SUPERBONUS are in none of the arrays; GameResources loads them through LoadMusic
	 * instead.
	 */
	public final static String BONUS = "bonus";
	public final static String SUPERBONUS = "superbonus";
	
	public final static String KEYPRESS = "keypress";
	public final static String OPEN_CARD_WIN = "open-card-win";
	public final static String OPEN_CARD = "open-card";
	/**
	 * A new effect must be added to one of these arrays as well as declared, or GameResources
	 * never loads it.
	 */
	public final static String[] doubleGame = {KEYPRESS,OPEN_CARD_WIN,OPEN_CARD};
	
	public final static String LINE_1 = "line1";
	public final static String LINE_3 = "line3";
	public final static String LINE_5 = "line5";
	public final static String LINE_7 = "line7";
	public final static String LINE_9 = "line9";
	public final static String SHOW = "show";
	public final static String ROTATE = "rotate";
	public final static String STOP = "stop";
	public final static String BET = "bet";
	public final static String MONEY = "money";
	public final static String[] slotgame = {LINE_1,LINE_3,LINE_5,LINE_7,LINE_9,SHOW,ROTATE,STOP,BET,MONEY};
	
	public final static String BONUS_DIE = "bonus-die";
	public final static String SUPERBONUS_WIN = "superbonus-win";
	public final static String SUPERBONUS_DIE = "superbonus-die";	
	/**
	 * QUACK is declared above but loaded only through this group.
	 */
	public final static String[] bonusGames = {BONUS_DIE,QUACK,SUPERBONUS_WIN,SUPERBONUS_DIE};
}

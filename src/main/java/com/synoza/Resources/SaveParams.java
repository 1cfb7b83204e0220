/*
 * Key strings under which saved values are stored and read back: credits, bonus time, sound
 * setting and two share flags.
 */
package com.synoza.Resources;

public class SaveParams {
	public final static String CREDITS_PARAM = "credits";
	public final static String BONUS_TIME_PARAM = "bonus_time";
	public final static String SOUND_PARAM = "sound";
	
	public final static String FACEBOOK_SHARE = "facebook_share";
	public final static String TWITTER_SHARE = "twitter_share";
}

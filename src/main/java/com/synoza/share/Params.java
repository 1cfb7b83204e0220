package com.synoza.share;

import android.os.Handler;

/**
 * What the share activities need from the game: the text they share and the handlers that give
 * the reward when a share is made.
 */
public class Params {
	public static final String SHARE_TEXT = "I am playing Fairy Land, a slot game with frogs, lily pads and a super bonus!";

	public static Handler twitterOk = null;
	public static Handler facebookOk = null;

	public static void SetHandlers(Handler twitter, Handler facebook) {
		twitterOk = twitter;
		facebookOk = facebook;
	}
}

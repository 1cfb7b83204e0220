/*
 * Sprite keys for the sharing screen: a panel, a prize box, two share buttons and a LAND/PORT pair
 * whose keys begin with 200.
 */
package com.synoza.Resources;

public class Sprites_Share 
{
	
	public final static String _200_LAND = "200-land";
	public final static String _200_PORT = "200-port";
	public final static String PANEL = "panel";
	public final static String PRIZE_BOX = "prize-box";
	public final static String FACEBOOK_BUTTON = "facebook-button";
	public final static String TWITTER_BUTTON = "twitter-button";


}

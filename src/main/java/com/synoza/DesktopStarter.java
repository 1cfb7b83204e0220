/*
 * Launches the game in a desktop window of 480 by 800 pixels, passing placeholder implementations
 * of the platform services to FairyLand before LWJGL starts its loop.
 */
package com.synoza;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.synoza.System.DesktopAfterLoadDummy;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.DesktopMarketDummy;
import com.synoza.System.DesktopPreferencesDummy;
import com.synoza.System.IAfterLoad;
import com.synoza.System.IDialogs;
import com.synoza.System.IMarket;
import com.synoza.System.IPreferences;

public class DesktopStarter {
	private static FairyLand game;
	
	public static void main(String[] args) {
		IPreferences prefs = new DesktopPreferencesDummy();
		IDialogs dlgs = new DesktopDialogsDummy();	
		IMarket market = new DesktopMarketDummy();
		IAfterLoad afterLoad = new DesktopAfterLoadDummy();
		// The null resource manager is replaced inside create(); the null daily bonus is stored as
		// given.
		game = new FairyLand(prefs, dlgs, null, null, market, afterLoad);
        new LwjglApplication(game, "Fairy Land", 480, 800, false);
	}
}

/*
 * Starts the game with the desktop dummies on a 480 by 800 screen. The first frames must leave it
 * on the main menu, with sound on and a background loaded.
 */
package com.synoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.synoza.Items.Scene;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.DesktopMarketDummy;
import com.synoza.System.DesktopPreferencesDummy;

import org.junit.Test;

public class DesktopStartTest {
	@Test
	public void firstFramesLoadTheGameOntoTheMainMenu() {
		FairyLand game = GameDriver.Start(new DesktopPreferencesDummy(), new DesktopDialogsDummy(),
				new DesktopMarketDummy(), 480, 800);

		assertNotNull(FairyLand.root);
		assertTrue(FairyLand.root.IsMainMenu());
		// The scene read by field name must be the main menu object itself.
		Scene current = GameDriver.Get(FairyLand.root, "currentScene");
		assertSame(FairyLand.root.mainMenu, current);
		// The desktop preferences dummy answers 300 for the credits.
		assertEquals(300, FairyLand.root.mainMenu.GetCreditsValue());
		assertTrue(FairyLand.resources.soundOn);
		assertNotNull(GameDriver.Get(game, "background"));
	}
}

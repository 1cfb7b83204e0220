/*
 * Starts a fresh game per test through GameDriver with in-memory preferences and mocked dialogs or
 * market, then checks the main menu through FairyLand's static root and resources: credits carried
 * to the slot and back, the default when none are stored, the sound toggle and what it stores, and
 * the market calls of two buttons.
 */
package com.synoza.MainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.ClickableItem;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.IMarket;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void playCarriesTheCreditsToTheSlotAndCloseBringsThemBack() {
		MemoryPreferences prefs = new MemoryPreferences();
		// Stored under the key credits before Start, so the menu reads 500 at start.
		prefs.values.put("credits", 500L);
		FairyLand game = GameDriver.Start(prefs, new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		MainMenuScene menu = FairyLand.root.mainMenu;
		assertEquals(500, menu.GetCreditsValue());

		GameDriver.Touch(game, GameDriver.Get(menu, "playButton"));
		assertSame(FairyLand.root.slotGame, GameDriver.Current());
		assertEquals(500, FairyLand.root.slotGame.GetCreditsValue());

		// Set straight on the slot, so the 450 the menu shows after close comes from the slot, not
		// from the stored 500.
		FairyLand.root.slotGame.SetCreditsValue(450);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.slotGame, "closeButton"));
		assertTrue(FairyLand.root.IsMainMenu());
		assertEquals(450, menu.GetCreditsValue());
	}

	@Test
	public void noSavedCreditsGiveAHundred() {
		GameDriver.Start(new MemoryPreferences(), new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		// With no credits key stored, the menu falls back to 100.
		assertEquals(100, FairyLand.root.mainMenu.GetCreditsValue());
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAndStoresIt() {
		MemoryPreferences prefs = new MemoryPreferences();
		FairyLand game = GameDriver.Start(prefs, new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		// Two buttons share one spot: index 1 shows while sound is on, index 0 while it is off,
		// and each touch swaps them.
		ClickableItem[] sound = GameDriver.Get(FairyLand.root.mainMenu, "soundButton");
		assertTrue(FairyLand.resources.soundOn);
		assertTrue(sound[1].visible);

		GameDriver.Touch(game, sound[1]);
		assertFalse(FairyLand.resources.soundOn);
		// Turning sound off stores 0 under the key sound; turning it back on stores 1.
		assertEquals(0L, (long)prefs.values.get("sound"));
		assertTrue(sound[0].visible);
		assertFalse(sound[1].visible);

		GameDriver.Touch(game, sound[0]);
		assertTrue(FairyLand.resources.soundOn);
		assertEquals(1L, (long)prefs.values.get("sound"));
	}

	@Test
	public void storedSoundOffStartsSilent() {
		MemoryPreferences prefs = new MemoryPreferences();
		prefs.values.put("sound", 0L);
		GameDriver.Start(prefs, new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		assertFalse(FairyLand.resources.soundOn);
	}

	@Test
	public void creditsAndOtherGamesGoToTheMarket() {
		IMarket market = mock(IMarket.class);
		FairyLand game = GameDriver.Start(new MemoryPreferences(), new DesktopDialogsDummy(), market, 480, 800);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "creditsButton"));
		verify(market).StartProductsList();
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "otherGamesButton"));
		verify(market).StartMarket();
	}
}

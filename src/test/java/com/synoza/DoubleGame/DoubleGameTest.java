/*
 * Plays the double game from a slot win. The arrows move a cursor over cards 1 to 4, Select
 * compares the picked card with card 0, and the close button takes the prize back to the slot's
 * credits and the saved preferences.
 */
package com.synoza.DoubleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.StaticItem;
import com.synoza.Slot.SlotScene;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.IMarket;

import org.junit.Test;

public class DoubleGameTest {
	private FairyLand game;
	private SlotScene slot;
	private DoubleGameScene doubleGame;

	/** A win of 50 on the slot (bet 1, line 1 paying 50), then Double. */
	private void DoubleAWin() {
		slot.Wins(1, 50);
		slot.SetDoubleButton();
		GameDriver.Touch(game, GameDriver.Get(slot, "doubleButton"));
		assertSame(doubleGame, GameDriver.Current());
	}

	@Test
	public void higherCardDoublesEqualKeepsLowerLosesAndBackReturnsThePrize() {
		MemoryPreferences prefs = new MemoryPreferences();
		game = GameDriver.Start(prefs, new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		slot = FairyLand.root.slotGame;
		doubleGame = GameDriver.Get(FairyLand.root, "doubleGame");
		PrizeItem prize = GameDriver.Get(doubleGame, "prizeWinInfo");
		Card[] cards = GameDriver.Get(doubleGame, "cards");
		StaticItem cursor = GameDriver.Get(doubleGame, "cursor");

		DoubleAWin();
		// Both the input win and the prize start at the slot's 50.
		assertEquals(50, ((PrizeItem)GameDriver.Get(doubleGame, "inputWinInfo")).GetValue());
		assertEquals(50, prize.GetValue());

		// The arrows move over the cards 1..4 and wrap.
		GameDriver.Touch(game, GameDriver.Get(doubleGame, "leftArrow"));
		assertEquals(4, (int)GameDriver.Get(doubleGame, "cursorPos"));
		assertEquals(cards[4].x + (cards[4].GetWidth() - cursor.GetWidth()) / 2, cursor.x, 0.01);
		GameDriver.Touch(game, GameDriver.Get(doubleGame, "rightArrow"));
		assertEquals(1, (int)GameDriver.Get(doubleGame, "cursorPos"));
		GameDriver.Touch(game, GameDriver.Get(doubleGame, "rightArrow"));
		assertEquals(2, (int)GameDriver.Get(doubleGame, "cursorPos"));

		boolean higher = false, equal = false, lower = false;
		// Repeats for up to 300 rounds, until a higher, an equal and a lower card have each come
		// up.
		for (int round = 0; round < 300 && !(higher && equal && lower); round++) {
			long before = prize.GetValue();
			long credits = slot.GetCreditsValue();
			int pos = GameDriver.Get(doubleGame, "cursorPos");
			GameDriver.Touch(game, GameDriver.Get(doubleGame, "selectButton"));
			// Below zero the pick is higher and the prize doubles, for example from 50 to 100.
			// Zero keeps the prize, and above zero loses it.
			int compare = Stack.Compare(cards[0].card, cards[pos].card);
			GameDriver.Run(game, 2);
			if (compare < 0) {
				higher = true;
				assertEquals(2 * before, prize.GetValue());
			} else if (compare == 0) {
				equal = true;
				assertEquals(before, prize.GetValue());
			} else {
				// A loss goes back to the slot with the credits unchanged, and a fresh win of 50
				// is taken in for the next round.
				lower = true;
				assertSame(slot, GameDriver.Current());
				GameDriver.Run(game, 1);
				assertEquals(credits, slot.GetCreditsValue());
				DoubleAWin();
				continue;
			}
			assertSame(doubleGame, GameDriver.Current());
			assertTrue(((StaticItem)GameDriver.Get(doubleGame, "selectButton")).visible);
		}
		assertTrue(higher && equal && lower);

		long won = prize.GetValue();
		long credits = slot.GetCreditsValue();
		// Closing returns the prize to the slot. Once the game runs on, the credits have grown by
		// the prize, and the "credits" preference holds the same total.
		GameDriver.Touch(game, GameDriver.Get(doubleGame, "closeButton"));
		assertSame(slot, GameDriver.Current());
		GameDriver.Run(game, 10);
		assertEquals(credits + won, slot.GetCreditsValue());
		assertEquals((long)credits + won, (long)prefs.values.get("credits"));
	}
}

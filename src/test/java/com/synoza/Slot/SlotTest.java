/*
 * Checks pay rules of LinePatterns against a mocked SlotScene, then plays the real slot through
 * GameDriver. Check feeds one string per wheel, left to right, each holding that wheel's visible
 * symbols top to bottom, so the middle characters form the middle row. The play test recomputes
 * each spin's wins from the stopped wheels with the same helpers.
 */
package com.synoza.Slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.Scene;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.DesktopMarketDummy;
import com.synoza.System.DesktopPreferencesDummy;
import com.synoza.System.IDialogs;
import com.synoza.System.IMarket;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class SlotTest {
	/** A slot scene that plays the first `lines` lines and keeps the sum of what Wins is given. */
	private static SlotScene Scene(final int lines, final long[] sum) {
		SlotScene scene = mock(SlotScene.class);
		scene.numbers = mock(Numbers.class);
		when(scene.numbers.IsLineColored(anyInt())).thenAnswer(i -> (int)i.getArgument(0) <= lines);
		// Each Wins(line, amount) call adds its amount to sum[0], so a caller can total a whole
		// check.
		doAnswer(i -> sum[0] += (int)i.getArgument(1)).when(scene).Wins(anyInt(), anyInt());
		return scene;
	}

	private static LinePatterns Check(SlotScene scene, String... wheels) {
		LinePatterns patterns = new LinePatterns();
		patterns.Reset();
		for (String wheel : wheels)
			patterns.Add(wheel);
		patterns.Check(scene);
		return patterns;
	}

	@Test
	public void runsPayFromEitherEndOnPlayedLinesOnly() {
		SlotScene scene = Scene(1, new long[1]);
		// Line 1 is the middle row: 3,3,3,4,5 from the left.
		Check(scene, "232", "232", "232", "545", "656");
		verify(scene).Wins(1, 5);
		// 2,4,6,6,6: three 6 from the right.
		scene = Scene(1, new long[1]);
		Check(scene, "121", "343", "565", "565", "565");
		verify(scene).Wins(1, 20);
		// The top row 2,2,2,2,2 pays only when line 2 is played.
		scene = Scene(1, new long[1]);
		Check(scene, "213", "243", "253", "263", "273");
		verify(scene, never()).Wins(anyInt(), anyInt());
	}

	@Test
	public void masksStandInForTheRunButNotForTheCrazyMonkey() {
		SlotScene scene = Scene(1, new long[1]);
		// 8,3,3,8,5: the masks are 3 from the left, a run of four.
		Check(scene, "282", "232", "232", "282", "252");
		verify(scene).Wins(1, 10);
		// 9,9,9,8,8: the masks stay masks beside the crazy monkey, so three 9 pay, not five.
		scene = Scene(1, new long[1]);
		Check(scene, "292", "292", "292", "282", "282");
		verify(scene).Wins(1, 100);
	}

	@Test
	public void threeWheelsWithAFrogAnywhereStartTheBonus() {
		// Symbol 1 sits in the top, middle and bottom row of the first three wheels; making the
		// third wheel 772 leaves only two wheels with it, and CheckMonkeys turns false.
		assertTrue(Check(Scene(9, new long[1]), "123", "415", "771", "234", "567").CheckMonkeys());
		assertFalse(Check(Scene(9, new long[1]), "123", "415", "772", "234", "567").CheckMonkeys());
	}

	@Test
	public void startTakesTheBetSpinsTheReelsInTurnAndPaysTheWin() {
		FairyLand game = GameDriver.Start(new DesktopPreferencesDummy(), new DesktopDialogsDummy(),
				new DesktopMarketDummy(), 480, 800);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		SlotScene slot = FairyLand.root.slotGame;
		// Enough credits that up to 300 spins of 18 never run short.
		slot.SetCreditsValue(100000);
		for (int i = 0; i < 4; i++)
			GameDriver.Touch(game, GameDriver.Get(slot, "lineButton"));
		GameDriver.Touch(game, GameDriver.Get(slot, "betButton"));
		assertEquals(9, slot.numbers.GetCurrentLine());
		// After four line touches and one bet touch, 9 lines are played for a bet of 18, twice the
		// line count; the win check below likewise expects twice LinePatterns' sum.
		assertEquals(18, ((PrizeItem)GameDriver.Get(slot, "betInfo")).GetValue());

		Wheel[] wheels = GameDriver.Get(GameDriver.Get(slot, "slot"), "wheels");
		PrizeItem winInfo = GameDriver.Get(slot, "winInfo");
		boolean paid = false, bonus = false;
		// Spins are random, so rounds repeat until both a collected win and a bonus have been
		// seen, failing after 300.
		for (int round = 0; round < 300 && !(paid && bonus); round++) {
			long credits = slot.GetCreditsValue();
			GameDriver.Touch(game, GameDriver.Get(slot, "startButton"));
			assertEquals(credits - 18, slot.GetCreditsValue());
			while (wheels[4].rotate) {
				game.render();
				// A stopped wheel never has a spinning wheel to its left.
				for (int w = 1; w < wheels.length; w++)
					assertTrue("reels stop left to right", wheels[w].rotate || !wheels[w - 1].rotate);
			}
			long[] sum = new long[1];
			String[] rows = new String[wheels.length];
			for (int w = 0; w < wheels.length; w++)
				rows[w] = wheels[w].GetCurrentSymbols();
			// All 9 lines are played, so expected wins are summed over every line of the stopped
			// symbols.
			boolean frogs = Check(Scene(9, sum), rows).CheckMonkeys();
			assertEquals(2 * sum[0], winInfo.GetValue());
			if (frogs) {
				// 2.1 seconds after the frogs the bonus scene must be current; the test then
				// returns to the slot directly.
				GameDriver.Run(game, 2.1f);
				Scene current = GameDriver.Get(FairyLand.root, "currentScene");
				assertEquals(GameDriver.Get(FairyLand.root, "bonusGame"), current);
				FairyLand.root.GoToSlotGame(0);
				GameDriver.Run(game, 0.2f);
				bonus = true;
			} else if (sum[0] > 0 && !paid) {
				long win = winInfo.GetValue();
				// A second start touch after a win collects it: five seconds later credits are the
				// pre-spin amount less 18 plus the win.
				GameDriver.Touch(game, GameDriver.Get(slot, "startButton"));
				GameDriver.Run(game, 5);
				assertEquals(credits - 18 + win, slot.GetCreditsValue());
				paid = true;
			} else if (sum[0] > 0) {
				FairyLand.root.GoToSlotGame(0);
				GameDriver.Run(game, 0.2f);
			}
		}
		assertTrue(paid && bonus);
	}

	@Test
	public void tooFewCreditsAskToBuyMoreAndSpinNothing() {
		MemoryPreferences prefs = new MemoryPreferences();
		// With zero credits stored, start must neither spin nor charge but ask through the dialogs
		// mock.
		prefs.values.put("credits", 0L);
		IDialogs dialogs = mock(IDialogs.class);
		IMarket market = mock(IMarket.class);
		FairyLand game = GameDriver.Start(prefs, dialogs, market, 480, 800);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		SlotScene slot = FairyLand.root.slotGame;
		GameDriver.Touch(game, GameDriver.Get(slot, "startButton"));

		ArgumentCaptor<ItemCallback> yes = ArgumentCaptor.forClass(ItemCallback.class);
		verify(dialogs).ShowYesNoDialog(eq("Don’t have enough credits to make a bet? Would you like to fund your account?"),
				yes.capture(), isNull());
		Wheel[] wheels = GameDriver.Get(GameDriver.Get(slot, "slot"), "wheels");
		assertFalse(wheels[0].rotate);
		assertEquals(0, slot.GetCreditsValue());
		// Running the captured yes callback by hand opens the market's product list.
		yes.getValue().Event(0);
		verify(market).StartProductsList();
	}
}

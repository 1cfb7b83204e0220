/*
 * Drives the whole game frame by frame through GameDriver and reads scene members by field name.
 * It plays the bonus and super bonus scenes by pressing Select until they hand over to another
 * scene, then checks the winnings against the slot's credits.
 */
package com.synoza.BonusGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.Animation;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.Scene;
import com.synoza.Slot.SlotScene;
import com.synoza.SuperBonusGame.SuperBonusGameScene;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.IMarket;

import org.junit.Test;

public class BonusGameTest {
	private FairyLand game;
	private SlotScene slot;

	private void Start() {
		// The market is a Mockito mock and the screen is 480 by 800. Pressing Play on the main
		// menu opens the slot scene.
		game = GameDriver.Start(new MemoryPreferences(), new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		slot = FairyLand.root.slotGame;
	}

	/** Presses Select whenever it shows, until the scene is left; gives the scene reached. */
	private Scene PlayThrough(Scene scene, ClickableItem select, Runnable eachFrame) {
		// Stops after 4000 frames so a scene that never ends cannot hang the test. Each frame
		// either touches Select or renders once, then runs the sampling hook.
		for (int frame = 0; frame < 4000 && GameDriver.Current() == scene; frame++) {
			if (select.visible)
				GameDriver.Touch(game, select);
			else
				game.render();
			eachFrame.run();
		}
		return GameDriver.Current();
	}

	@Test
	public void frogJumpsRowByRowUntilTheCrocOrTheSuperBonus() {
		Start();
		BonusGameScene bonus = GameDriver.Get(FairyLand.root, "bonusGame");
		SuperBonusGameScene superBonus = GameDriver.Get(FairyLand.root, "superBonusGame");
		LilyField field = GameDriver.Get(bonus, "lilyField");
		final Animation croc = GameDriver.Get(field, "croc");
		final PrizeItem[] rows = field.GetPrizeItems();
		boolean toSlot = false, toSuper = false;
		// A round ends in only one of the two ways, so rounds repeat, up to 200, until both have
		// been seen.
		for (int round = 0; round < 200 && !(toSlot && toSuper); round++) {
			long credits = slot.GetCreditsValue();
			FairyLand.root.GoToBonusGame(3);
			final long[] shown = new long[rows.length];
			final boolean[] crocSeen = {false};
			Scene next = PlayThrough(bonus, (ClickableItem)GameDriver.Get(bonus, "selectButton"), () -> {
				// Each row keeps the largest value it showed, so rows hidden later still count.
				for (int r = 0; r < rows.length; r++)
					shown[r] = Math.max(shown[r], rows[r].visible ? rows[r].GetValue() : 0);
				crocSeen[0] |= croc.visible;
			});
			long sum = 0;
			int positive = 0;
			for (long row : shown) {
				sum += row;
				positive += row > 0 ? 1 : 0;
			}
			// The super bonus needs four rows won and carries 3 times their sum, 3 being the bet;
			// for example, rows of 5, 10, 15 and 20 give 150.
			if (next == superBonus) {
				toSuper = true;
				assertEquals(4, positive);
				assertEquals(3 * sum, ((PrizeItem)GameDriver.Get(superBonus, "prizeWinInfo")).GetValue());
				FairyLand.root.GoToSlotGame(0);
			} else {
				// Otherwise the croc ends the round and the slot comes back. Once the game has run
				// on, the credits have grown by 3 times the sum.
				toSlot = true;
				assertSame(slot, next);
				assertTrue(crocSeen[0]);
				GameDriver.Run(game, 15);
				assertEquals(credits + 3 * sum, slot.GetCreditsValue());
			}
			GameDriver.Run(game, 1);
		}
		assertTrue(toSlot && toSuper);
	}

	@Test
	public void superBonusFrogsAddTwentyFiveUntilTheCroc() {
		Start();
		SuperBonusGameScene superBonus = GameDriver.Get(FairyLand.root, "superBonusGame");
		final PrizeItem frogs = GameDriver.Get(superBonus, "prizeItem");
		final long[] most = {0};
		long credits = slot.GetCreditsValue();
		// Total bet 3, 30 won in the bonus game, a super prize of 50: two frogs, then the croc.
		FairyLand.root.GoToSuperBonusGame(3, 30, 50);
		Scene next = PlayThrough(superBonus, (ClickableItem)GameDriver.Get(superBonus, "selectButton"),
				() -> most[0] = Math.max(most[0], frogs.GetValue()));
		// most keeps the highest frogs value. Two frogs reach the super prize of 50, and the
		// credits then gain 30 + 3 × 50 = 180.
		assertSame(slot, next);
		assertEquals(50, most[0]);
		GameDriver.Run(game, 15);
		assertEquals(credits + 30 + 3 * 50, slot.GetCreditsValue());

		// With no super prize the first side opened shows the croc.
		credits = slot.GetCreditsValue();
		most[0] = 0;
		FairyLand.root.GoToSuperBonusGame(3, 30, 0);
		PlayThrough(superBonus, (ClickableItem)GameDriver.Get(superBonus, "selectButton"),
				() -> most[0] = Math.max(most[0], frogs.GetValue()));
		// With no super prize the frogs never rise, so only the 30 from the bonus game is added.
		assertEquals(0, most[0]);
		GameDriver.Run(game, 15);
		assertEquals(credits + 30, slot.GetCreditsValue());
	}
}

/*
 * Starts the real game through GameDriver, goes from the main menu into the slot, then drives the
 * help overlay by touches and reads its private state by reflection. It checks the hidden slot
 * controls, arrow wrap over 17 pages, the centred page label and the page each scene's help button
 * opens.
 */
package com.synoza.Help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.Item;
import com.synoza.Items.TextItem;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.IMarket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class HelpTest {
	private FairyLand game;
	private Help help;

	private void Touch(Object owner, String button) {
		GameDriver.Touch(game, (Item)GameDriver.Get(owner, button));
	}

	/**
	 * Zero-based: page 16 is the one labelled 17 / 17.
	 */
	private int Page() {
		return GameDriver.Get(help, "currentPage");
	}

	@Test
	public void helpButtonsOpenTheirPagesArrowsWrapAndCloseRestoresTheScene() {
		game = GameDriver.Start(new MemoryPreferences(), new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		help = GameDriver.Get(FairyLand.root, "help");
		Touch(FairyLand.root.mainMenu, "playButton");

		Touch(FairyLand.root.slotGame, "helpButton");
		assertTrue(help.visible);
		assertEquals(0, Page());
		assertFalse(FairyLand.root.slotGame.numbers.visible);
		assertFalse(((Item)GameDriver.Get(FairyLand.root.slotGame, "startButton")).visible);
		// Left from page 0 wraps to the last page, 16.
		Touch(help, "leftArrow");
		assertEquals(16, Page());
		TextItem pageInfo = GameDriver.Get(help, "pageInfo");
		assertEquals("17 / 17", GameDriver.Get(pageInfo, "value"));
		// The page number is centred on its x: the glyphs drawn span as far left as right of it.
		List<Float> xs = new ArrayList<Float>();
		SpriteBatch batch = mock(SpriteBatch.class);
		// Each draw call adds the x of its first and third vertex, indices 0 and 10 with five
		// floats per vertex, so opposite corners of the first quad it draws.
		doAnswer(i -> {
			float[] vertices = i.getArgument(1);
			return xs.addAll(Arrays.asList(vertices[0], vertices[10]));
		}).when(batch).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
		pageInfo.Draw(batch, 0, 0);
		assertEquals(0, Collections.min(xs) + Collections.max(xs), 0.5);
		// Seventeen presses from page 16 go once round and land on 16 again, so the cycle has
		// exactly 17 pages.
		for (int i = 0; i < 17; i++)
			Touch(help, "rightArrow");
		assertEquals(16, Page());
		Touch(help, "rightArrow");
		assertEquals(0, Page());
		Touch(help, "closeButton");
		assertFalse(help.visible);
		assertTrue(FairyLand.root.slotGame.numbers.visible);
		assertTrue(((Item)GameDriver.Get(FairyLand.root.slotGame, "startButton")).visible);

		// Each later scene's help opens on its own page (10, 15, 16), and help is closed before
		// the next scene's button is touched.
		FairyLand.root.GoToDoubleGame(10);
		Touch(GameDriver.Get(FairyLand.root, "doubleGame"), "helpButton");
		assertEquals(10, Page());
		Touch(help, "closeButton");
		FairyLand.root.GoToBonusGame(1);
		Touch(GameDriver.Get(FairyLand.root, "bonusGame"), "helpButton");
		assertEquals(15, Page());
		Touch(help, "closeButton");
		FairyLand.root.GoToSuperBonusGame(1, 0, 0);
		Touch(GameDriver.Get(FairyLand.root, "superBonusGame"), "helpButton");
		assertEquals(16, Page());
	}
}

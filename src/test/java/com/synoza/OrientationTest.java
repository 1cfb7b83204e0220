/*
 * Starts the game in an 800x480 window, then resizes it to 1024x768, 480x800 and 600x800, and
 * after each checks the main camera's viewport and, for the first and third size, the x of one
 * item per scene and which background item shows.
 */
package com.synoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.Item;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.IMarket;

import org.junit.Test;

public class OrientationTest {
	/**
	 * Reads an item's x through its private field name on the owning scene.
	 */
	private static float X(Object owner, String item) {
		return ((Item)GameDriver.Get(owner, item)).x;
	}

	/**
	 * The viewport is compared within 0.01 of a world unit.
	 */
	private static void AssertView(FairyLand game, float w, float h) {
		OrthographicCamera camera = GameDriver.Get(game, "mainCamera");
		assertEquals(w, camera.viewportWidth, 0.01);
		assertEquals(h, camera.viewportHeight, 0.01);
	}

	@Test
	public void resizeLaysOutEveryScreenForItsOrientationAndAspect() {
		FairyLand game = GameDriver.Start(new MemoryPreferences(), new DesktopDialogsDummy(), mock(IMarket.class), 800, 480);
		Game root = FairyLand.root;
		// Landscape, wide: the view widens to 400x240.
		AssertView(game, 400, 240);
		// Each landscape x below is 60 more than the portrait one checked later, for example the
		// slot at 77 against 17 and help at 60 against 0.
		assertEquals(110, X(root.mainMenu, "playButton"), 0.01);
		assertEquals(77, X(root.slotGame, "slot"), 0.01);
		assertEquals(77, root.slotGame.numbers.x, 0.01);
		assertEquals(79, X(GameDriver.Get(root, "doubleGame"), "leftArrow"), 0.01);
		assertEquals(100, X(GameDriver.Get(root, "bonusGame"), "lilyField"), 0.01);
		assertEquals(175, X(GameDriver.Get(root, "superBonusGame"), "torch"), 0.01);
		assertEquals(60, ((Item)GameDriver.Get(root, "help")).x, 0.01);
		assertTrue(((Item)GameDriver.Get(GameDriver.Get(game, "background"), "land")).visible);

		// Landscape, 4:3: the base 360x240 is stretched.
		GameDriver.Resize(game, 1024, 768);
		AssertView(game, 360, 240);

		// Portrait, wide and 4:3.
		GameDriver.Resize(game, 480, 800);
		AssertView(game, 240, 400);
		assertEquals(17, X(root.slotGame, "slot"), 0.01);
		assertEquals(17, root.slotGame.numbers.x, 0.01);
		// In portrait the win label draws the very instance held first in winSprites.
		Sprite[] winSprites = GameDriver.Get(root.slotGame, "winSprites");
		assertSame(winSprites[0], GameDriver.Get(GameDriver.Get(root.slotGame, "winLabel"), "sprite"));
		assertEquals(19, X(GameDriver.Get(root, "doubleGame"), "leftArrow"), 0.01);
		assertEquals(40, X(GameDriver.Get(root, "bonusGame"), "lilyField"), 0.01);
		assertEquals(115, X(GameDriver.Get(root, "superBonusGame"), "torch"), 0.01);
		assertEquals(0, ((Item)GameDriver.Get(root, "help")).x, 0.01);
		assertTrue(((Item)GameDriver.Get(GameDriver.Get(game, "background"), "port")).visible);
		// 600x800, portrait 3:4, gives a 240x360 view.
		GameDriver.Resize(game, 600, 800);
		AssertView(game, 240, 360);
	}
}

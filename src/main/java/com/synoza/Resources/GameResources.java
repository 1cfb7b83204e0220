/*
 * Loads this game's assets: the constructor passes per-axis scale ratios to ResourceManager, and
 * Load brings in one pack, the font, three sound groups and two music tracks.
 */
package com.synoza.Resources;

import com.synoza.Items.ResourceManager;

public class GameResources extends ResourceManager {

	public GameResources(float screenWidth, float screenHeight,
			float baseResWidth, float baseResHeight) {
		// Each ratio is screen size over base size, e.g. a 1280-wide screen on a 640 base gives 2.
		super(screenWidth / baseResWidth, screenHeight / baseResHeight);
	}

	@Override
	public void Load() {
		LoadPack("all-960");
		LoadFont(Fonts.ARIAL_BLACK);
		LoadSounds(Sounds.doubleGame);
		LoadSounds(Sounds.slotgame);
		LoadSounds(Sounds.bonusGames);
		LoadMusic(Sounds.BONUS);
		LoadMusic(Sounds.SUPERBONUS);
	}

}

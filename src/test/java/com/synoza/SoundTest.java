/*
 * Uses GameDriver's mocked sounds and music, kept by file name without extension, to check that
 * slot and bonus actions play them while sound is on and play none after the menu's sound button
 * turns it off.
 */
package com.synoza;

import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.synoza.GameDriver.MemoryPreferences;
import com.synoza.Items.ClickableItem;
import com.synoza.System.DesktopDialogsDummy;
import com.synoza.System.IMarket;

import org.junit.Test;

public class SoundTest {
	@Test
	public void scenesPlaySoundsAndMusicOnlyWhileSoundIsOn() {
		FairyLand game = GameDriver.Start(new MemoryPreferences(), new DesktopDialogsDummy(), mock(IMarket.class), 480, 800);
		ClickableItem[] sound = GameDriver.Get(FairyLand.root.mainMenu, "soundButton");
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.mainMenu, "playButton"));
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.slotGame, "lineButton"));
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.slotGame, "startButton"));
		FairyLand.root.GoToBonusGame(1);
		verify(GameDriver.sounds.get("line3")).play();
		verify(GameDriver.sounds.get("rotate")).play();
		verify(GameDriver.music.get("bonus")).play();

		FairyLand.root.GoToMainMenu();
		GameDriver.Touch(game, sound[1]);
		// Plays from the first half are cleared so the never checks below see only what happens
		// with sound off.
		for (Sound s : GameDriver.sounds.values())
			clearInvocations(s);
		for (Music m : GameDriver.music.values())
			clearInvocations(m);
		FairyLand.root.GoToSlotGame();
		// Five seconds of frames pass in the slot with sound off before the line touch and the
		// bonus.
		GameDriver.Run(game, 5);
		GameDriver.Touch(game, GameDriver.Get(FairyLand.root.slotGame, "lineButton"));
		FairyLand.root.GoToBonusGame(1);
		for (Sound s : GameDriver.sounds.values())
			verify(s, never()).play();
		for (Music m : GameDriver.music.values())
			verify(m, never()).play();
	}
}

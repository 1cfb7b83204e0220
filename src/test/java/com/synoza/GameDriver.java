package com.synoza;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.synoza.Items.Item;
import com.synoza.Items.Scene;
import com.synoza.System.DesktopAfterLoadDummy;
import com.synoza.System.IDialogs;
import com.synoza.System.IMarket;
import com.synoza.System.IPreferences;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assume;

/**
 * Runs the real core without a window: sets the Gdx fields a backend would set (files through
 * LwjglFiles, a GL10+GL11 mock as the renderer, mocks for graphics, input and the sound card),
 * then lets FairyLand build and drive the game.
 */
public final class GameDriver {
	public static final float DELTA = 0.05f;
	public static int width = 480;
	public static int height = 800;
	/** The sound card stand-in: each loaded sound and music by its name. */
	public static final Map<String, Sound> sounds = new HashMap<String, Sound>();
	public static final Map<String, Music> music = new HashMap<String, Music>();

	/**
	 * The one assumption: tests that need libGDX's natives (textures, meshes, matrices) skip where
	 * they don't load (libGDX 0.9.9 has x86 natives only).
	 */
	public static void AssumeNatives() {
		Assume.assumeTrue("libGDX 0.9.9 natives do not load on this machine", NativesLoad());
	}

	private static Boolean natives = null;

	/** Whether the natives load; where they don't, the Android backend's classes load without them. */
	public static boolean NativesLoad() {
		if (natives == null) {
			try {
				GdxNativesLoader.load();
				natives = true;
			} catch (Throwable t) {
				GdxNativesLoader.disableNativesLoading = true;
				natives = false;
			}
		}
		return natives;
	}

	public static void SetUpGdx() {
		AssumeNatives();
		Gdx.app = mock(Application.class, withSettings().stubOnly());
		Gdx.files = new LwjglFiles();
		GL11 gl = mock(GL11.class, withSettings().stubOnly());
		// A buffer handle, as a driver gives one, for the meshes that draw the pay lines.
		doAnswer(i -> ((IntBuffer)i.getArgument(1)).put(0, 1)).when(gl).glGenBuffers(anyInt(), any());
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = gl;
		Gdx.gl20 = null;
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		when(graphics.getDeltaTime()).thenReturn(DELTA);
		when(graphics.getWidth()).thenAnswer(i -> width);
		when(graphics.getHeight()).thenAnswer(i -> height);
		Gdx.graphics = graphics;
		Gdx.input = mock(Input.class, withSettings().stubOnly());
		Audio audio = mock(Audio.class, withSettings().stubOnly());
		when(audio.newSound(any())).thenAnswer(i -> Put(sounds, i.getArgument(0), mock(Sound.class)));
		when(audio.newMusic(any())).thenAnswer(i -> Put(music, i.getArgument(0), mock(Music.class)));
		Gdx.audio = audio;
	}

	private static <T> T Put(Map<String, T> map, FileHandle file, T value) {
		map.put(file.nameWithoutExtension(), value);
		return value;
	}

	/** Preferences kept in memory, as a device keeps them. */
	public static class MemoryPreferences implements IPreferences {
		public final Map<String, Long> values = new HashMap<String, Long>();

		@Override
		public long GetLongParam(String param, long defaultValue) {
			return values.containsKey(param) ? values.get(param) : defaultValue;
		}

		@Override
		public void SetLongParam(String param, long data) {
			values.put(param, data);
		}
	}

	/** The scene the game shows now. */
	public static Scene Current() {
		return Get(FairyLand.root, "currentScene");
	}

	/** FairyLand as DesktopStarter makes it, in a window of the given size, after its first frames. */
	public static FairyLand Start(IPreferences prefs, IDialogs dialogs, IMarket market, int w, int h) {
		SetUpGdx();
		FairyLand game = new FairyLand(prefs, dialogs, null, null, market, new DesktopAfterLoadDummy());
		game.create();
		Resize(game, w, h);
		game.render();
		game.render();
		return game;
	}

	public static void Resize(FairyLand game, int w, int h) {
		width = w;
		height = h;
		game.resize(w, h);
	}

	/** Lets the given time pass, frame by frame. */
	public static void Run(FairyLand game, float seconds) {
		for (float t = 0; t < seconds; t += DELTA)
			game.render();
	}

	/** A touch on the middle of an item, as the window would send it. */
	public static void Touch(FairyLand game, Item item) {
		OrthographicCamera camera = Get(game, "mainCamera");
		Vector3 p = new Vector3(item.GetAbsoluteX() + item.GetWidth() / 2, item.GetAbsoluteY() + item.GetHeight() / 2, 0);
		camera.project(p);
		game.touchDown((int)p.x, height - 1 - (int)p.y, 0, 0);
		game.touchUp((int)p.x, height - 1 - (int)p.y, 0, 0);
		game.render();
	}

	/** A private field of the game's own classes, read as the screen would show it. */
	public static <T> T Get(Object owner, String name) {
		return Get(owner, owner.getClass(), name);
	}

	/** A field of the given class (a static one with no owner). */
	@SuppressWarnings("unchecked")
	public static <T> T Get(Object owner, Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T)f.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}

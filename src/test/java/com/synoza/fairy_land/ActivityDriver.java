package com.synoza.fairy_land;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.synoza.FairyLand;
import com.synoza.GameDriver;
import com.synoza.Items.Item;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * FairyLandActivity under Robolectric. GL never runs here, so the game's GL side is driven as the
 * GL thread would: AndroidGraphics gets a GL10+GL11 mock as its renderer, then surface and frames.
 */
public final class ActivityDriver {
	public final ActivityController<FairyLandActivity> controller;
	public final FairyLandActivity activity;
	private AndroidGraphics graphics;
	private GL11 gl;

	private ActivityDriver() {
		GameDriver.NativesLoad();
		// The device's media player plays every music file the game has.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(FairyLandActivity.class).setup();
		activity = controller.get();
		Idle();
	}

	/** The activity started, its game not drawn yet. */
	public static ActivityDriver Create() {
		return new ActivityDriver();
	}

	/** The activity started, its game loaded and on the main menu. */
	public static ActivityDriver Start() throws Exception {
		GameDriver.AssumeNatives();
		ActivityDriver driver = new ActivityDriver();
		driver.graphics = GameDriver.Get(driver.activity, "graphics");
		driver.gl = mock(GL11.class, withSettings().stubOnly());
		doAnswer(i -> ((IntBuffer)i.getArgument(1)).put(0, 1)).when(driver.gl).glGenBuffers(anyInt(), any(IntBuffer.class));
		Method setup = AndroidGraphics.class.getDeclaredMethod("setupGL", javax.microedition.khronos.opengles.GL10.class);
		setup.setAccessible(true);
		setup.invoke(driver.graphics, driver.gl);
		GameDriver.width = 480;
		GameDriver.height = 800;
		driver.graphics.onSurfaceChanged(driver.gl, 480, 800);
		driver.Frames(3);
		return driver;
	}

	public static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames of 50 ms each, with the UI thread's messages between them. */
	public void Frames(int count) throws Exception {
		Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		last.setAccessible(true);
		for (int i = 0; i < count; i++) {
			last.setLong(graphics, System.nanoTime() - 50000000L);
			graphics.onDrawFrame(gl);
			Idle();
		}
	}

	public void Touch(Item item) throws Exception {
		GameDriver.Touch((FairyLand)GameDriver.Get(activity, "game"), item);
		Idle();
	}

	/** Waits for the UI thread to show an alert with this message, as the background work ends. */
	public static AlertDialog Alert(String message) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing() && message.equals(shadowOf(dialog).getMessage().toString()))
				return dialog;
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog: " + message);
	}
}

package com.welberex.HotelMogulLasVegas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.HandlerThread;
import android.os.Looper;

import com.pelrovia.zge.GameView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as the launcher does and plays the GL thread's part, which Robolectric lacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness
{
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected GameView view;
	protected GLSurfaceView.Renderer renderer;

	@Before
	public void launch()
	{
		// Robolectric ends each test with GameApp.onTerminate, which shuts down the static
		// AudioSystem; start each test as a new process would.
		ReflectionHelpers.setStaticField(GameApp.class, "mAudioSystem", null);
		RuntimeEnvironment.getApplication().onCreate();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welberex.HotelMogulLasVegas");
		controller = Robolectric.buildActivity(GameActivity.class, launcher).setup();
		activity = controller.get();
		view = activity.findViewById(777);
		renderer = ReflectionHelpers.getField(view, "mRenderer");
	}

	protected void startSurface()
	{
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
	}

	/** Runs the main thread's pending work, then one frame. */
	protected void frame()
	{
		shadowOf(Looper.getMainLooper()).idle();
		renderer.onDrawFrame(null);
	}

	/** The engine stand-in's lines so far. */
	protected static List<String> engine()
	{
		return messages("game");
	}

	protected static List<String> messages(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			lines.add(item.msg);
		}
		return lines;
	}

	/** Waits until the audio thread has carried out what was posted to it. */
	protected static void idleAudio()
	{
		HandlerThread thread = ReflectionHelpers.getField(GameApp.getAudioSystem(), "mThread");
		shadowOf(thread.getLooper()).idle();
	}
}

/*
 * Checks how the game starts: the view's place in the layout, the hidden field and splash, and
 * landscape orientation. It also checks the engine's init and resize lines, and that key and touch
 * input waits for the next frame.
 */
package com.welberex.HotelMogulLasVegas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class StartTest extends GameHarness
{
	@Test
	public void startShowsTheGameWithFieldAndSplashHidden()
	{
		assertEquals(activity.findViewById(R.id.GameLayout), view.getParent());
		assertEquals(View.GONE, activity.findViewById(R.id.EditText).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.SplashLayout).getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void surfaceInitsAndResizesTheEngine()
	{
		startSurface();
		String files = activity.getFilesDir().getPath();
		assertTrue(new File(files, "user").isDirectory());
		String init = engine().get(0);
		// Init gets the language, the files dir as data dir, its user subdir, and the asset pack's
		// offset and 22-byte length. With English, no localized pack is set.
		assertTrue(init, init.startsWith("nativeInit lang=en dataDir=" + files + " userDataDir=" + files + "/user assets=offset="));
		assertTrue(init, init.endsWith("length=22 localized=unset"));
		assertEquals("nativeResize w=800 h=480", engine().get(1));
	}

	@Test
	public void localizedPackGoesWithItsLanguage()
	{
		// The locale is restored in finally so later tests see English.
		Locale.setDefault(new Locale("ru"));
		try
		{
			startSurface();
		}
		finally
		{
			Locale.setDefault(Locale.ENGLISH);
		}
		// Under Russian, the localized pack is passed with its own offset and length.
		assertTrue(engine().get(0), engine().get(0).matches("nativeInit lang=ru .* localized=offset=\\d+ length=22"));
	}

	@Test
	public void queuedBackKeyAndTouchReachTheEngineOnTheNextFrame()
	{
		startSurface();
		view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// Input is only queued at this point: the engine still has just the init and resize lines.
		assertEquals(2, engine().size());
		frame();
		// The queued events reach the engine in order, before the frame's update. Key 4 is
		// KEYCODE_BACK, action 0 is down and 1 is up.
		assertEquals(Arrays.asList("nativeOnKeyEvent action=0 key=4 char=0", "nativeOnKeyEvent action=1 key=4 char=0",
				"nativeOnTouchEvent action=0 x=10.0 y=20.0", "nativeUpdate"), engine().subList(2, 6));
	}

	@Test
	public void homeFinishesAndOtherKeysAreNotQueued()
	{
		startSurface();
		view.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		frame();
		// KEYCODE_A is not queued, so index 2 is the update. Home instead finishes the activity at
		// once.
		assertEquals("nativeUpdate", engine().get(2));
		assertFalse(activity.isFinishing());
		view.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		assertTrue(activity.isFinishing());
	}
}

/*
 * Checks, under Robolectric, that audio commands are carried out on the audio thread. The private
 * SoundPool and thread are read by reflection.
 */
package com.welberex.HotelMogulLasVegas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.HandlerThread;

import com.pelrovia.zge.AudioSystem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class AudioTest extends GameHarness
{
	private ShadowSoundPool pool()
	{
		SoundPool pool = ReflectionHelpers.getField(GameApp.getAudioSystem(), "mSoundPool");
		return shadowOf(pool);
	}

	@Test
	public void soundPostedByTheEngineIsPlayedAndUnloadedIdsAreIgnored()
	{
		// Runs init's queued loads first, then clears earlier plays. Id 12345 was never loaded, so
		// its play is skipped, while command 1 plays R.raw.sound with loop -1.
		idleAudio();
		pool().clearPlayed();
		AudioSystem.postCommandEvent(0, 12345);
		AudioSystem.postCommandEvent(1, R.raw.sound);
		idleAudio();
		assertFalse(pool().wasResourcePlayed(12345));
		assertTrue(pool().wasResourcePlayed(R.raw.sound));
		assertEquals(-1, pool().getResourcePlaybacks(R.raw.sound).get(0).loop);
	}

	@Test
	public void pauseAndHideSplashPauseAndResumeTheSounds()
	{
		// Pausing the activity should post pause-all, and hiding the splash should post
		// resume-all, seen as the two log lines in order.
		controller.pause();
		idleAudio();
		view.hideSplash();
		idleAudio();
		assertEquals(Arrays.asList("sounds paused", "sounds resumed"), messages("AudioSystem"));
	}

	@Test
	public void appTerminationShutsTheAudioThreadDown() throws InterruptedException
	{
		HandlerThread thread = ReflectionHelpers.getField(GameApp.getAudioSystem(), "mThread");
		RuntimeEnvironment.getApplication().onTerminate();
		// quitSafely lets the thread end. The join is capped at five seconds so a hang fails the
		// test instead of blocking it.
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}

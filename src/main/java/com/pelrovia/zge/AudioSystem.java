/*
 * Runs sound commands on one HandlerThread that owns a SoundPool. The constructor builds the pool
 * and thread and registers itself as the static instance that postCommandEvent targets. init loads
 * sounds as a queued task, so commands posted after it find the id map filled. execute maps
 * resource ids to pool sound ids and remembers each resource's latest stream so STOP can end it.
 */
package com.pelrovia.zge;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

/**
 * Plays the game's sounds. Commands may be posted from any thread; they are carried out in
 * order on the audio thread, which alone touches the SoundPool. A command's param is a raw
 * resource id as given to init.
 */
public class AudioSystem
{
	private static final String TAG = "AudioSystem";
	
	/**
	 * Only PAUSE_ALL and RESUME_ALL are public; any value matching no case is ignored by execute.
	 */
	private static final int PLAY = 0;
	private static final int PLAY_LOOPED = 1;
	private static final int STOP = 2;
	public static final int PAUSE_ALL = 5;
	public static final int RESUME_ALL = 6;
	
	/**
	 * Volatile so postCommandEvent on another thread sees the instance the constructor published.
	 */
	private static volatile AudioSystem mInstance = null;
	
	private Context mContext = null;
	private SoundPool mSoundPool = null;
	private HandlerThread mThread = null;
	private Handler mHandler = null;
	private HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
	/**
	 * Resource id to the stream id of its most recent play.
	 */
	private HashMap<Integer, Integer> mStreams = new HashMap<Integer, Integer>();
	
	public AudioSystem(Context context)
	{
		mContext = context;
		mSoundPool = new SoundPool.Builder().setMaxStreams(8).build();
		mThread = new HandlerThread(TAG);
		mThread.start();
		mHandler = new Handler(mThread.getLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				execute(msg.what, msg.arg1);
			}
		};
		mInstance = this;
	}
	
	/**
	 * Only the map's values are used. Posting keeps mSounds confined to the audio thread and
	 * ordered before later commands.
	 */
	public void init(final HashMap<String, Integer> sounds)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				for (Integer resId : sounds.values())
				{
					mSounds.put(resId, mSoundPool.load(mContext, resId, 1));
				}
			}
		});
	}
	
	public static void postCommandEvent(int command, int param)
	{
		if (mInstance != null)
		{
			// what carries the command and arg1 the param. Without an instance the command is
			// dropped.
			mInstance.mHandler.obtainMessage(command, param, 0).sendToTarget();
		}
	}
	
	private void execute(int command, int param)
	{
		switch (command)
		{
		case PLAY:
		case PLAY_LOOPED:
			// Ids not loaded by init give null and are skipped.
			Integer soundId = mSounds.get(param);
			if (soundId != null)
			{
				// -1 loops until stopped, while 0 plays once.
				int loop = (command == PLAY_LOOPED) ? -1 : 0;
				// Replaying a resource replaces its stored stream, so STOP ends only the newest.
				mStreams.put(param, mSoundPool.play(soundId, 1.0f, 1.0f, 1, loop, 1.0f));
			}
			break;
		case STOP:
			Integer streamId = mStreams.remove(param);
			if (streamId != null)
			{
				mSoundPool.stop(streamId);
			}
			break;
		case PAUSE_ALL:
			mSoundPool.autoPause();
			Log.i(TAG, "sounds paused");
			break;
		case RESUME_ALL:
			mSoundPool.autoResume();
			Log.i(TAG, "sounds resumed");
			break;
		}
	}
	
	public void shutdown()
	{
		// Clearing the queue first makes release the next task to run.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.post(new Runnable()
		{
			public void run()
			{
				mSoundPool.release();
			}
		});
		// quitSafely still runs the queued release before the looper stops.
		mThread.quitSafely();
	}
}

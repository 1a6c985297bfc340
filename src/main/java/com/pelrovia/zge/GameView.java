/*
 * Connects Android's UI thread to a native game engine that runs on the GL render thread. Key,
 * touch, text-edit and purchase events arrive on the UI thread, are queued, and renderGame drains
 * them into native code before each nativeUpdate. mRendererLock serialises every native call made
 * from initOpenGL, renderGame, resizeGame and onPause. renderGame does nothing until initOpenGL or
 * setActive sets mIsActive. Calls going the other way, such as showURL or purchaseItem, are
 * forwarded to the activity or to OpenFeint.
 */
package com.pelrovia.zge;

import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welberex.HotelMogulLasVegas.GameActivity;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;

public class GameView extends GLSurfaceView
{
	private static final String TAG = "GameView";
	
	/**
	 * One purchase result, queued by onPurchaseResponse so that the render thread can hand it to
	 * native code.
	 */
	private class PurchaseResponseData 
	{
		public String PurchaseID;
		public int Result;
		
		public PurchaseResponseData(String id, int r)
		{
			PurchaseID = id;
			Result = r;
		}
	}
	
	private GameActivity mActivity = null;
	/**
	 * Gates renderGame; initOpenGL or setActive sets it, and terminateGame clears it.
	 */
	private AtomicBoolean mIsActive = new AtomicBoolean(false);
	/**
	 * Producers are the UI-thread input handlers and the consumer is renderGame; the queues are
	 * unbounded, so put never waits for space.
	 */
	private LinkedBlockingQueue<KeyEventData> mKeyEvents = new LinkedBlockingQueue<KeyEventData>();
	private LinkedBlockingQueue<TouchEventData> mMotionEvents = new LinkedBlockingQueue<TouchEventData>();
	private ReentrantLock mRendererLock = new ReentrantLock();
	/**
	 * Holds only the latest edit, so several edits between two frames reach native code as the
	 * last one.
	 */
	private String mEditString = null;
	private ReentrantLock mEditLock = new ReentrantLock();
	/**
	 * onTouchEvent waits on this monitor and renderGame notifies it after each frame, which
	 * throttles touch delivery to the frame rate.
	 */
	private Object mTouchSynchronizer = new Object();
	/**
	 * Once markForTermination sets it, all input is swallowed and renderGame ends the game after
	 * finishing its current frame.
	 */
	private AtomicBoolean mRequiresTermination = new AtomicBoolean(false);
	
	private Handler mUpdateHandler = new Handler();
	private Map<String, String> AchievementID = new HashMap<String, String>();
	
	/**
	 * Requests a render and then reposts itself with a 2 ms delay, so it repeats until it is
	 * removed from the handler.
	 */
	private Runnable mUpdateTimeTask = new Runnable() 
	{
		public void run() 
		{
			requestRender();
			mUpdateHandler.postDelayed(this, 2);
		}
	};
	
	private LinkedBlockingQueue<PurchaseResponseData> mPurchaseResponses = new LinkedBlockingQueue<PurchaseResponseData>();
	
	public GameView(GameActivity context) 
	{
		super(context);
		
		mActivity = context;
		
		// Maps achievement names to the OpenFeint ids that submitAchievementProgress unlocks.
		AchievementID.clear();
		AchievementID.put("BronzeBuilder", "1391122");
		AchievementID.put("SilverBuilder", "1391132");
		AchievementID.put("GoldBuilder", "1391142");
		
		AchievementID.put("BronzeBanker", "1391152");
		AchievementID.put("SilverBanker", "1391162");
		AchievementID.put("GoldBanker", "1391172");
		
		AchievementID.put("ManagementRing", "1391182");
		AchievementID.put("TopManager", "1391192");
 
		// false asks GLSurfaceView for an EGL config without a depth buffer; this must be called
		// before setRenderer.
		setEGLConfigChooser(false);
		GameRenderer renderer = new GameRenderer(this);
		this.setRenderer(renderer);
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	
	public void setActive(boolean active)
	{
		mIsActive.set(active);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Taking the lock keeps nativePaused from running while a frame is inside native code.
		mRendererLock.lock();
		nativePaused();
		mRendererLock.unlock();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Nothing native is called here; the lock and unlock only wait for any locked section in
		// progress to finish.
		mRendererLock.lock();
		mRendererLock.unlock();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retval = false;
		
		if (mRequiresTermination.get())
		{
			retval = true; // skip event if requested termination
		}
		else
		{
			switch (keyCode)
			{
			// HOME ends the game at once instead of going through the queue.
			case KeyEvent.KEYCODE_HOME:
				// terminate application
				terminateGame();
				retval = true;
				break;
			default:
				// process other keys, especially BACK
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					try 
					{
						mKeyEvents.put(new KeyEventData(event.getAction(),
								event.getKeyCode(), event.getUnicodeChar()));
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
	
					retval = true;
				}
				else
				{
					retval = super.onKeyDown(keyCode, event);
				}
				break;
			}
		}

		return retval;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean retval = false;
		
		if (mRequiresTermination.get())
		{
			retval = true; // skip event if requested termination
		}
		else 
		{
			// BACK up is queued as well, so the engine sees both the press and the release.
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				try 
				{
					mKeyEvents.put(new KeyEventData(event.getAction(), event.getKeyCode(), event.getUnicodeChar()));
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				retval = true;
			}
			else
			{
				retval = super.onKeyUp(keyCode, event);
			}
		}
		
		return retval;
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		boolean retval = true; // assume event processed
		if (!mRequiresTermination.get())
		{
			try 
			{
				// Only the action and the first pointer's coordinates are kept, so the engine
				// receives single-touch data.
				mMotionEvents.put(new TouchEventData(event.getAction(), event.getX(), event.getY()));
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
	
			synchronized (mTouchSynchronizer)
			{
				try 
				{
					// Blocks the UI thread until renderGame's next notify after the wait begins,
					// or for at most one second.
					mTouchSynchronizer.wait(1000);
				} 
				catch (InterruptedException e) 
				{
				}
			}
		}

		return retval;
	}
	
	public void onPurchaseResponse(String purchaseID, int result)
	{
		try 
		{
			mPurchaseResponses.put(new PurchaseResponseData(purchaseID, result));
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void initOpenGL(EGLConfig config)
	{
		// The lock is held through nativeInit, so no frame, resize or pause can reach native code
		// half-initialised.
		mRendererLock.lock();
		
		// prepare dirs
		String dataDir = mActivity.getFilesDir().getPath();
		String userDataDir = dataDir + "/user";
		
		File userDataDirFile = new File(userDataDir, "");
		// mkdirs also creates the parent files directory; on an existing directory it simply
		// returns false.
		userDataDirFile.mkdirs();

		File allDataDirFile = new File(dataDir, "");
		allDataDirFile.mkdirs();
				
		// setup assets zip file
		AssetsFileDescriptorData afdd = new AssetsFileDescriptorData();
		// Looks up the raw resource named "assets" by name at runtime; 0 means it is absent, and
		// afdd then goes to nativeInit with its fields unset.
		int resourceID = mActivity.getResources().getIdentifier("assets", "raw", mActivity.getPackageName());
		if (resourceID != 0)
		{
			AssetFileDescriptor afd = mActivity.getResources().openRawResourceFd(resourceID);
			if (afd != null)
			{
				afdd.FD = afd.getFileDescriptor(); 
				afdd.Offset = afd.getStartOffset();
				afdd.Length = afd.getLength();
			}
		}
		else
		{
			Log.e(TAG, "Invalid assets resource identifier");
		}
		
		// get system preferred language, convert to lowercase
		Locale systemLocale = Locale.getDefault();		
		// The language code, e.g. "en" for an English locale, selects the localised resource
		// below.
		String systemLanguage = systemLocale.getLanguage().toLowerCase();
				
		AssetsFileDescriptorData loc_afdd = new AssetsFileDescriptorData();
		HashMap<String, Integer> resourcesHash = GameResourcesHasher.GetResourcesWithPrefix("assets_");
		// For German this looks up "assets_de"; if there is no such entry, loc_afdd stays unset.
		Integer loc_resid = resourcesHash.get("assets_" + systemLanguage);
		if (loc_resid != null)
		{
			try 
			{
				AssetFileDescriptor loc_afd = mActivity.getResources().openRawResourceFd(loc_resid);
				loc_afdd.FD = loc_afd.getFileDescriptor(); 
				loc_afdd.Offset = loc_afd.getStartOffset();
				loc_afdd.Length = loc_afd.getLength();
			}
			catch (Resources.NotFoundException e)
			{	
			}
		}
		
		// init native
		nativeInit(systemLanguage, dataDir, userDataDir, afdd, loc_afdd);
		
		// Rendering is enabled only after native init has completed.
		mIsActive.set(true);
		mRendererLock.unlock();
	}
	
	public void renderGame()
	{
		if (mIsActive.get())
		{
	        mRendererLock.lock();
	        
	        // Pending text is delivered before input events, so the engine has the edited text
	        // before it handles this frame's keys and touches.
	        mEditLock.lock();
	        if (mEditString != null)
	        {
	        	nativeOnTextEdited(mEditString);
	        	mEditString = null;
	        }
	        mEditLock.unlock();
	        
	        // Only renderGame takes from these queues, so take never blocks after the isEmpty
	        // check; events keep their arrival order.
	        while (!mKeyEvents.isEmpty())
	        {
	        	try 
	        	{
	        		KeyEventData key = mKeyEvents.take();
					nativeOnKeyEvent(key.ActionCode, key.KeyCode, key.UniChar);
				} 
	        	catch (InterruptedException e) 
	        	{
					e.printStackTrace();
				}
	        }
	        
	        while (!mMotionEvents.isEmpty())
	        {
	        	try 
	        	{
	        		TouchEventData touch = mMotionEvents.take();
					nativeOnTouchEvent(touch.ActionCode, touch.X, touch.Y);
				} 
	        	catch (InterruptedException e) 
	        	{
					e.printStackTrace();
				}
	        }
	        
	        while (!mPurchaseResponses.isEmpty())
	        {
	        	try 
	        	{
					PurchaseResponseData p = mPurchaseResponses.take();
					nativeOnPurchaseResponse(p.PurchaseID, p.Result);
				} 
	        	catch (InterruptedException e) 
	        	{
					e.printStackTrace();
				}
	        }
	        
	        // Runs the engine step after all inputs for this frame have been delivered.
	        nativeUpdate();
	        
	        mRendererLock.unlock();

	        // Wakes one waiting onTouchEvent once the frame that consumed its touch has finished.
	        synchronized (mTouchSynchronizer)
	        {
	        	mTouchSynchronizer.notify();
	        }
	        
	        Thread.yield();
	        
	        // Checked after the frame, so a termination request never cuts a frame short.
	        if (mRequiresTermination.get())
	        {
	        	terminateGame();
	        }
		}
	}

	public void resizeGame(int w, int h)
	{
		// The lock keeps the resize from overlapping a frame in native code.
		mRendererLock.lock();
		Log.i("HotelMogul", "GameView::resizeGame()");
		nativeResize(w, h);
		mRendererLock.unlock();
	}

	private void markForTermination()
	{	
		// request termination; renderGame ends the game after the current frame
		mRequiresTermination.set(true);
	}
	
	/**
	 * Clearing mIsActive first makes any later renderGame call a no-op before the activity shuts
	 * down.
	 */
	private void terminateGame()
	{		
		// set not active
		mIsActive.set(false);
		
		// notify activity
		mActivity.terminateGame();
	}

	public void showURL(String url)
	{
		mActivity.showURL(url);
	}
	
	public void showEditText(String text, int x, int y)
	{
		mActivity.showEditText(text, x, y);
	}
	
	public void hideEditText()
	{
		mActivity.hideEditText();
	}
	
	/**
	 * Called from outside the render thread; the text is stored under mEditLock and handed over on
	 * the next frame.
	 */
	public void OnEditTextChanged(String text)
	{
		mEditLock.lock();
		mEditString = text;
		mEditLock.unlock();
	}
	
	public void showSplash()
	{
		// Forces landscape orientation before the activity shows the splash.
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mActivity.showSplash();
	}
	
	public void hideSplash()
	{
		mActivity.hideSplash();
	}
	
	public void showNewsSubscriber()
	{
		mActivity.showNewsSubscriber();
	}
	
	public void purchaseItem(int index)
	{
		mActivity.purchaseItem(index);
	}
	
	public void openOpenfeint()
	{
		mActivity.openOpenfeint();
	}
	
	public void submitLeaderboardScore(String id, int score)
	{
		  // The score has no display text; the result of posting it is only logged.
		  Score s = new Score(score, null);
		  Leaderboard l = new Leaderboard(id);
		  s.submitTo(l, new Score.SubmitToCB() 
		  {
		   
		   @Override
		   public void onSuccess(boolean newHighScore) 
		   {
		    Log.i("OpenFeint", "Leaderboard score was posted");
		   }
		   
		   @Override
		   public void onFailure(String exceptionMessage) 
		   {
		    Log.e("OpenFeint", "Leaderboard score post failed: " + exceptionMessage);
		   }
		  });
	}
	
	public void submitAchievementProgress(String name) 
	{
		// A name that is not in the map yields a null id.
		Log.i("OpenFeint", "name = " + name + " - id = " + AchievementID.get(name));
		new Achievement(AchievementID.get(name)).unlock(new Achievement.UnlockCB() 
		 {

		  @Override
		  public void onSuccess(boolean unlocked) 
		  {
		   Log.i("OpenFeint", "Achievement was unlocked");
		  }

		  @Override
		  public void onFailure(String exceptionMessage) 
		  {
		   Log.e("OpenFeint", "Achievement unlock failed: " + exceptionMessage);
		  }
		 });
	}
	
	// Technical functions
	private native void nativeInit(String lang, String dataDir, String userDataDir, AssetsFileDescriptorData afdd, AssetsFileDescriptorData loc_afdd);
	/**
	 * Each native call runs on the thread that calls it; the Java side serialises them with
	 * mRendererLock.
	 */
	private native void nativePaused();
	private native void nativeUpdate();
	private native void nativeShutdown();
	private native void nativeResize(int w, int h);
	private native void nativeOnKeyEvent(int actionCode, int keyCode, int uniChar);
	private native void nativeOnTouchEvent(int actionCode, float x, float y);
	private native void nativeOnTextEdited(String text);
	private native void nativeOnPurchaseResponse(String purchaseID, int result);
	private native void nativeResumed();

}

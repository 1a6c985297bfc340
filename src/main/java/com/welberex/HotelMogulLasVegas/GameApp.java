/*
 * Owns the process-wide AudioSystem: onCreate creates it once, getAudioSystem hands it out, and
 * onTerminate shuts it down. Loading the class first loads the native "game" library.
 */
package com.welberex.HotelMogulLasVegas;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.pelrovia.zge.AudioSystem;

public class GameApp extends Application
{
	public SharedPreferences sPref;
	public static final String DIR = "PATH";
	
	private static AudioSystem mAudioSystem = null;

    @Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
        newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        newConfig.keyboardHidden = Configuration.KEYBOARDHIDDEN_YES;
        super.onConfigurationChanged(newConfig); 
	}

	public void onCreate() 
	{
		super.onCreate();

		if(mAudioSystem == null)
		{
			mAudioSystem = new AudioSystem(this);
		}
	}
	
    public void onLowMemory() 
	{ 
		super.onLowMemory();
	}
	
	public void onTerminate() 
	{
		super.onTerminate();
		
		getAudioSystem().shutdown();
	}
	
	public static AudioSystem getAudioSystem()
	{
		// Returns null until onCreate has run.
		return mAudioSystem;
	}
	
	static 
	{
	    // Runs when the class loads, before onCreate, so native code is available to everything
	    // created afterwards.
	    System.loadLibrary("game");
	}
}

// Stand-in for the OpenFeint social service, kept in memory: initialize keeps the settings.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint
{
	private static OpenFeintSettings sSettings = null;
	
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate)
	{
		sSettings = settings;
		Log.i("OpenFeint", "initialized " + settings.name);
	}
}

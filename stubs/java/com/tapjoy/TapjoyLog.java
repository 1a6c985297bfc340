// Stand-in for the Tapjoy offer network: its log, on or off.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog
{
	private static boolean sEnabled = false;
	
	public static void enableLogging(boolean enable)
	{
		sEnabled = enable;
	}
	
	static void i(String message)
	{
		if (sEnabled)
		{
			Log.i("Tapjoy", message);
		}
	}
}

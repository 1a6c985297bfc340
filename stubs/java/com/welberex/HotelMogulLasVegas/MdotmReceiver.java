// Stand-in for the MdotM ad network's install tracker: logs the referrer it receives.
package com.welberex.HotelMogulLasVegas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MdotmReceiver extends BroadcastReceiver
{
	public void onReceive(Context context, Intent intent)
	{
		Log.i("MdotM", "referrer: " + intent.getStringExtra("referrer"));
	}
}

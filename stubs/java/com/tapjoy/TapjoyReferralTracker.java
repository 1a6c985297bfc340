// Stand-in for the Tapjoy install tracker: logs the referrer it receives.
package com.tapjoy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TapjoyReferralTracker extends BroadcastReceiver
{
	public void onReceive(Context context, Intent intent)
	{
		Log.i("Tapjoy", "referrer: " + intent.getStringExtra("referrer"));
	}
}

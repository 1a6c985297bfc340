/*
 * Passes each install-referrer broadcast to two receivers in turn, MdotmReceiver and Tapjoy's
 * referral tracker, so one registered receiver can feed both.
 */
package com.welberex.HotelMogulLasVegas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tapjoy.TapjoyReferralTracker;

public class InstallReceiverProxy extends BroadcastReceiver
{
	private static final String TAG = "InstallReceiverProxy";
    private MdotmReceiver _MdotmReceiver = new MdotmReceiver(); 
    private TapjoyReferralTracker _TapjoyReferralTracker = new TapjoyReferralTracker(); 
    
    public void onReceive(Context context, Intent intent) 
    {
    	Log.i(TAG, "INSTALL_REFERRER message got");
     
    	// Both get the same context and intent; an exception from the first stops the second.
    	_MdotmReceiver.onReceive(context, intent);
    	_TapjoyReferralTracker.onReceive(context, intent);
    }
}

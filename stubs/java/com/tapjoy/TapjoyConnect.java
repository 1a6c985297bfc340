// Stand-in for the Tapjoy offer network: one instance holding a points balance that starts at
// 0 (unpaid); the offer wall is only logged.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect
{
	private static final String CURRENCY = "points";
	private static TapjoyConnect sInstance = null;
	
	private int mPoints = 0;
	
	private TapjoyConnect()
	{
	}
	
	public static void requestTapjoyConnect(Context context, String appID, String secretKey)
	{
		sInstance = new TapjoyConnect();
		TapjoyLog.i("connected " + appID);
	}
	
	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return sInstance;
	}
	
	public void setUserDefinedColor(int color)
	{
	}
	
	public void checkForVirtualGoods(Object listener)
	{
	}
	
	public synchronized void getTapPoints(TapjoyNotifier notifier)
	{
		notifier.getUpdatePoints(CURRENCY, mPoints);
	}
	
	public synchronized void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier)
	{
		if (amount > mPoints)
		{
			notifier.getSpendPointsResponseFailed("balance too low");
			return;
		}
		mPoints -= amount;
		notifier.getSpendPointsResponse(CURRENCY, mPoints);
	}
	
	public void showOffers()
	{
		TapjoyLog.i("offer wall shown");
	}
}

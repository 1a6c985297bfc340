// Stand-in for the store's in-app billing: receives the answers and hands them on through its
// handler.
package com.welberex.billing;

import android.app.Activity;
import android.os.Handler;

/**
 * Queues billing-supported and purchase answers on the given Handler, so the subclass's abstract
 * callbacks run on that handler's thread.
 */
public abstract class PurchaseObserver
{
	private final Handler mHandler;
	
	public PurchaseObserver(Activity activity, Handler handler)
	{
		mHandler = handler;
	}
	
	public abstract void onBillingSupported(boolean supported);
	
	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);
	
	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);
	
	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);
	
	void postBillingSupported(final boolean supported)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				onBillingSupported(supported);
			}
		});
	}
	
	void postPurchaseResponse(final BillingService.RequestPurchase request, final Consts.ResponseCode responseCode)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}
}

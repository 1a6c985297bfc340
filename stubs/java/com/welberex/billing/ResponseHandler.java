// Stand-in for the store's in-app billing: holds the one registered observer and hands it the
// billing service's answers.
package com.welberex.billing;

public class ResponseHandler
{
	private static PurchaseObserver sObserver = null;
	
	public static synchronized void register(PurchaseObserver observer)
	{
		sObserver = observer;
	}
	
	public static synchronized void unregister(PurchaseObserver observer)
	{
		sObserver = null;
	}
	
	static synchronized void checkBillingSupportedResponse(boolean supported)
	{
		if (sObserver != null)
		{
			sObserver.postBillingSupported(supported);
		}
	}
	
	static synchronized void responseCodeReceived(BillingService.RequestPurchase request, Consts.ResponseCode responseCode)
	{
		if (sObserver != null)
		{
			sObserver.postPurchaseResponse(request, responseCode);
		}
	}
}

// Stand-in for the store's in-app billing service. There is no store here: billing is
// supported, and every purchase request is answered unpaid (RESULT_USER_CANCELED).
package com.welberex.billing;

import android.content.Context;
import android.util.Log;

public class BillingService
{
	private static final String TAG = "BillingService";
	
	public class RequestPurchase
	{
		public final String mProductId;
		
		public RequestPurchase(String productId)
		{
			mProductId = productId;
		}
	}
	
	public class RestoreTransactions
	{
	}
	
	public void setContext(Context context)
	{
	}
	
	public boolean checkBillingSupported()
	{
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}
	
	public boolean requestPurchase(String productId, String developerPayload)
	{
		Log.i(TAG, "requestPurchase " + productId);
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId), Consts.ResponseCode.RESULT_USER_CANCELED);
		return true;
	}
	
	public void unbind()
	{
		Log.i(TAG, "unbind");
	}
}

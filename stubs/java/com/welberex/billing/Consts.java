// Stand-in for the store's in-app billing: the constants the game names.
package com.welberex.billing;

public class Consts
{
	public enum ResponseCode
	{
		RESULT_OK,
		RESULT_USER_CANCELED
	}
	
	public enum PurchaseState
	{
		PURCHASED
	}
}

// Stand-in for the OpenFeint social service: there is no dashboard to show, so opening it logs.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard
{
	public static void open()
	{
		Log.i("OpenFeint", "Dashboard opened");
	}
}

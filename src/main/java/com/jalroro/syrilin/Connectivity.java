/*
 * Reports whether the device has an active network and what kind it is, by asking the system
 * connectivity service for the active network's info. Both public methods go through the same
 * private lookup.
 */
package com.jalroro.syrilin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {
	
	// A network that is still connecting also counts as connected.
	public static boolean isConnected(Context context)
	{
		NetworkInfo netInfo = getNetworkInfo(context);
		return ((netInfo != null) && netInfo.isConnectedOrConnecting());
	}
	
	// The active network's type name, such as "WIFI" or "MOBILE", or "" when offline.
	public static String getInternetConnectionType(Context context)
	{
		NetworkInfo netInfo = getNetworkInfo(context);
		return isConnected(context) ? netInfo.getTypeName() : "";
	}
	
	private static NetworkInfo getNetworkInfo(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Gives null when no network is active, which isConnected checks for before anything reads
		// the info.
		return cm.getActiveNetworkInfo();
	}
}

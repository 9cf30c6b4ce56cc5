// Stand-in for the Unity Ads SDK: only the calls the app makes; it logs each call and shows no ad.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds{
	
	private static boolean initialized;
	
	/**
	 * The listener is ignored; the real SDK reports ad events to it.
	 */
	public static void initialize(Activity activity, String gameId, Object listener){
		Log.i("UnityAds", "initialize " + gameId);
		initialized = true;
	}
	
	/**
	 * Ready once initialized.
	 */
	public static boolean isReady(){
		return initialized;
	}
	
	public static void show(Activity activity){
		Log.i("UnityAds", "show");
	}
}

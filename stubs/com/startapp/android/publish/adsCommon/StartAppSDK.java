// Stand-in for the StartApp SDK: only the call the app makes; it logs the call.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public final class StartAppSDK{
	
	public static void init(Activity activity, String appId){
		Log.i("StartApp", "init " + appId);
	}
}

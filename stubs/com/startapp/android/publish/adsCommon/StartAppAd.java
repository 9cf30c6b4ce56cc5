// Stand-in for the StartApp SDK's ad: only the call the app makes; it logs the call and shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppAd{
	
	public static void showAd(Context context){
		Log.i("StartApp", "showAd");
	}
}

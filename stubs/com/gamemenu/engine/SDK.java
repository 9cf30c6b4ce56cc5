// Stand-in for the game menu SDK: only the call the app makes; it logs the call.
package com.gamemenu.engine;

import android.util.Log;

public final class SDK{
	
	public static void onShowInteristitial(){
		Log.i("SDK", "onShowInteristitial");
	}
}

// Stand-in for the Google Mobile Ads SDK's interstitial: it logs each call and shows no ad. Loading
// reports onAdLoaded, or onAdFailedToLoad when no ad unit id is set; showing reports onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd{
	
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;
	
	public InterstitialAd(Context context){
	}
	
	public void setAdUnitId(String adUnitId){
		this.adUnitId = adUnitId;
	}
	
	public void setAdListener(AdListener listener){
		this.listener = listener;
	}
	
	public void loadAd(AdRequest request){
		Log.i("InterstitialAd", "loadAd " + adUnitId);
		// Callbacks here fire before loadAd returns; the real SDK loads asynchronously and calls
		// back later.
		loaded = adUnitId != null;
		if (loaded)
			listener.onAdLoaded();
		else
			listener.onAdFailedToLoad(1);
	}
	
	public boolean isLoaded(){
		return loaded;
	}
	
	public void show(){
		Log.i("InterstitialAd", "show");
		loaded = false;
		listener.onAdClosed();
	}
}

// Stand-in for the Google Mobile Ads SDK's listener: the events that the app's listener receives.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened, onAdClicked and onAdImpression callbacks.
 */
public abstract class AdListener{
	
	public void onAdClosed(){
	}
	
	public void onAdFailedToLoad(int errorCode){
	}
	
	public void onAdLoaded(){
	}
}

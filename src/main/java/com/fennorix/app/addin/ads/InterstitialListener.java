/*
 * Follows one interstitial, named by the method it was created for. A successful load shows it,
 * and for "gameExit" both closing and failing to load end the game, so the exit waits for the ad
 * when one appears.
 */
package com.fennorix.app.addin.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialListener extends AdListener{
	
	final AdAddin owner;
	final String adName;
	
	InterstitialListener(AdAddin owner, String adName){
		this.owner = owner;
		this.adName = adName;
	}

	@Override
	public final void onAdClosed() {
		if (adName != null && adName.equals("gameExit"))
			owner.entry.exitGame();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		if (adName != null && adName.equals("gameExit"))
			owner.entry.exitGame();
	}

	@Override
	public final void onAdLoaded(){
		InterstitialAd interstitial = (InterstitialAd)owner.interstitials.get(adName);
		if (interstitial.isLoaded())
			interstitial.show();
	}
}

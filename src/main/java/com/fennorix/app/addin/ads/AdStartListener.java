/*
 * Handles the ad server's reply. A success code of 1 with a body fills the owner's ad arrays and
 * runs call("gameStart"). A success with no body, or a body that fails to parse, sends "gameStart"
 * straight to the interstitial path. Any other code does nothing.
 */
package com.fennorix.app.addin.ads;

import com.fennorix.app.common.AppUtils;
import com.fennorix.net.util.ResponseCallback;

import org.json.JSONObject;

final class AdStartListener implements ResponseCallback{
	
	final AdAddin owner;
	
	AdStartListener(AdAddin owner){
		this.owner = owner;
	}
	
	@Override
	public final void onResponse(int success, String result){
		if (success == 1){
			if (result == null)//no result from ads server
				owner.notifyResult("gameStart");
			else{
				if (AppUtils.isSdCardMounted())
					owner.adDir = AppUtils.getExternalStorageRoot() + "/hsgame/data/ads/";
				else
					owner.adDir = owner.entry.getStoragePath() + "/ads/";
				try{
					owner.adConfig = new JSONObject(result);
					owner.adPicUrls = AdAddin.splitValues(owner.adConfig, "adLargePicUrl");
					owner.adTargetUrls = AdAddin.splitValues(owner.adConfig, "targetUrl");
					owner.adPackageNames = AdAddin.splitValues(owner.adConfig, "adPackageName");
					// Example: lastestVersion 12 against version code 10 sets hasUpdate. A missing
					// key throws after the arrays are already set.
					owner.hasUpdate = owner.adConfig.getInt("lastestVersion") > owner.entry.getVersionCode();
					owner.call("gameStart");
				}
				catch (Exception e) {
					// A reply that is not a valid ad list falls back to the interstitial too.
					owner.notifyResult("gameStart");
					e.printStackTrace();
				}
			}
		}
	}
}

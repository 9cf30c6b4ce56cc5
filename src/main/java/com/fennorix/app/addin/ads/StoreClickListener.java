/*
 * Opens the ad target in the Play Store app when the ad picture is clicked, adding this app's
 * package as the referrer.
 */
package com.fennorix.app.addin.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class StoreClickListener implements View.OnClickListener{
	
	final HsFullscreenAd activity;
	
	StoreClickListener(HsFullscreenAd activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		String url = activity.getIntent().getStringExtra("adURL");
	    // The referrer is appended with "&". Example: "...?id=x" becomes
	    // "...?id=x&referrer=utm_source%3D" followed by this package name.
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "&referrer=utm_source%3D" + activity.getPackageName()));
	    // The store activity is named explicitly, so starting fails when that app is absent.
	    intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    activity.startActivity(intent);
	}
}

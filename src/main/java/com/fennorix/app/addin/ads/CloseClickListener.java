/*
 * Finishes the fullscreen ad activity when the close view it is attached to is clicked.
 */
package com.fennorix.app.addin.ads;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	
	final HsFullscreenAd activity;
	CloseClickListener(HsFullscreenAd activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v){
		activity.finish();
	}
}

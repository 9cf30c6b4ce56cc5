/*
 * Turns messages posted by AdAddin.notifyResult with code 0 into an interstitial named by the
 * message object and ignores every other code.
 */
package com.fennorix.app.addin.ads;

import android.os.Handler;
import android.os.Message;

final class AdMessageCallback implements Handler.Callback{
	
	final AdAddin owner;
	
	AdMessageCallback(AdAddin owner){
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message msg){
		switch (msg.what){
			case 0:
				owner.showInterstitial(msg.obj.toString());
				break;
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}

/*
 * Runs on the background thread started by AdAddin.attach. It posts the app's package name as a
 * form field to the ad server and passes the owner's callback to HttpUtil, so the reply reaches
 * AdStartListener.
 */
package com.fennorix.app.addin.ads;

import com.fennorix.app.entry.Entry;
import com.fennorix.codec.DataCodec;
import com.fennorix.net.util.HttpUtil;

import java.util.HashMap;

final class AdRequestTask implements Runnable{
	
	final AdAddin owner;
	final Entry entry;
	
	AdRequestTask(AdAddin owner, Entry entry){
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void run(){
		// The packageName entry is the only field in the form body.
		HashMap params = new HashMap();
		params.put("packageName", entry.getAppPackageName());
		// The address is stored encoded and is turned into text by DataCodec.decode. Input without
		// the codec key comes back unchanged, and a null from decode makes this constructor throw.
		String url = new String(DataCodec.getInstance().decode(new byte[]{
				(byte)0xAD, (byte)0x67, (byte)0xEA, (byte)0x2F, (byte)0x3B, (byte)0xE6, (byte)0xE5,
				(byte)0xAD, (byte)0xC5, (byte)0x13, (byte)0x9E, (byte)0x5F, (byte)0x01, (byte)0xC9,
				(byte)0xCA, (byte)0xDA, (byte)0xDA, (byte)0x10, (byte)0xC4, (byte)0x47, (byte)0x48,
				(byte)0x81, (byte)0x84, (byte)0xC0, (byte)0xC8, (byte)0x49, (byte)0x89, (byte)0x40,
				(byte)0x56, (byte)0xC8, (byte)0x86, (byte)0xC3, (byte)0x82, (byte)0x06, (byte)0x8E,
				(byte)0x42, (byte)0x54, (byte)0x84, (byte)0xCA, (byte)0xCC, (byte)0xC9, (byte)0x49,
				(byte)0x9A, (byte)0x47, (byte)0x4B
			}));
		// The adServerUrl setting, when set, stands in for the decoded address.
		url = System.getProperty("adServerUrl", url);
		HttpUtil.postForm(url, params, owner.callback, false);
	}
}

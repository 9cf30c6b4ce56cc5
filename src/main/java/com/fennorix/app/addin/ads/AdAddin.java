/*
 * Shows either a custom fullscreen ad or an interstitial when the game calls in with a method name
 * such as "gameStart" or "gameExit". attach loads the interstitial unit ID from an ads config
 * resource and starts AdRequestTask, whose reply AdStartListener parses into three pipe-separated
 * arrays indexed together. call walks those arrays from a rotating index, downloads the picture
 * for the first uninstalled package into adDir and opens HsFullscreenAd. When no custom ad is
 * shown, notifyResult posts the name to handler, and AdMessageCallback turns it into an
 * interstitial keyed by that name in interstitials.
 */
package com.fennorix.app.addin.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fennorix.app.addin.base.BillingAddin;
import com.fennorix.app.common.AppUtils;
import com.fennorix.app.entry.Entry;
import com.fennorix.net.util.HttpUtil;
import com.fennorix.net.util.ResponseCallback;
import com.fennorix.platform.res.ResourceLoader;
import com.gamemenu.engine.SDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAddin extends BillingAddin{
	
	/**
	 * Stays null until AdStartListener parses a reply, and call skips the custom ad while it is
	 * null.
	 */
	JSONObject adConfig;
	/**
	 * Entry k of each of these three arrays describes the same ad, and the literal "false"
	 * disables an entry.
	 */
	String adPicUrls[];
	String adTargetUrls[];
	String adPackageNames[];
	/**
	 * Chosen by AdStartListener: a shared external folder when storage is mounted, otherwise the
	 * app's storage path.
	 */
	String adDir;
	
	boolean hasUpdate;
	
	/**
	 * Where the next call starts its search. It is advanced after each shown ad and wraps to 0
	 * after the last entry.
	 */
	private int adIndex;
	
	private Properties config;
	
	ResponseCallback callback = new AdStartListener(this);
	
	/**
	 * Maps a method name to its interstitial so InterstitialListener can find it. A repeat call
	 * with the same name replaces the earlier entry.
	 */
	HashMap interstitials = new HashMap();
	
	/**
	 * Bound to the looper of the thread that constructs the add-in, so interstitials are built on
	 * that thread.
	 */
	private Handler handler = new Handler(new AdMessageCallback(this));
	
	@Override
	public final void attach(Entry entry){
		super.attach(entry);
		config = new Properties();
		try{
			// A missing or unreadable config is only logged; the request below still starts, but
			// the interstitial unit ID is then null.
			InputStream in = ResourceLoader.openStream("configs/", "ads.config.xml");
            config.load(in);
            in.close();
		}
        catch (Exception e) {
			e.printStackTrace();
		}
		new Thread(new AdRequestTask(this, entry)).start();
	}
	
	@Override
	public final void handle(Object o){
	}
	
	@Override
	public final View getView(){
		return null;
	}
	
	@Override
	public final void stop(){
	}
	
	@Override
	public final void start(){
	}
	
	@Override
	public final void call(String method){
		try{
			if (method != null){
				boolean show = false;
				if (adConfig != null){
					// Installed packages are skipped, a "false" package name ends the list, and
					// the first uninstalled package decides the outcome because of the break
					// further down.
					for (int k = adIndex; k < adPackageNames.length; k ++){
						String packageName = adPackageNames[k];
						if (packageName.equals("false"))
							break;
						if (!AppUtils.isPackageInstalled(entry, packageName)){
							String adPic = adPicUrls[k];
							if (!adPic.equals("false")){//配置成false则不显示广告
								String adPicName = HttpUtil.getFileNameFromUrl(adPic);
								File adFile = new File(adDir, adPicName);
								// The file name comes from the URL; if it resolves outside adDir,
								// the search stops and the interstitial is used instead.
								if (!isInsideDir(new File(adDir), adFile))
									break;
								// A picture already on disk is reused; only a missing one is
								// downloaded, after creating its folders.
								if (!adFile.exists()){
									File parentDir = adFile.getParentFile();
									if (!parentDir.exists())
										parentDir.mkdirs();
									HttpUtil.downloadFile(adFile, adPic);
								}
								// A "false" target URL leaves show false, so the interstitial path
								// runs instead.
								if (!adTargetUrls[k].equals("false")){
									// Example: with 3 entries, adIndex 1 becomes 2 and adIndex 2
									// wraps to 0.
									if (adIndex < adPackageNames.length - 1)
										adIndex ++;
									else
										adIndex = 0;
									if (method != null && method.equals("gameExit"))
										entry.exitGame();
									Intent intent = new Intent();
									intent.putExtra("adURL", adTargetUrls[k]);
									intent.putExtra("adPic", adFile.getAbsolutePath());
									intent.setClass(entry, HsFullscreenAd.class);
									entry.startActivity(intent);
									show = true;
								}
							}
							// Stops after the first uninstalled package, whether or not an ad was
							// shown.
							break;
						}
					}
				}
				if (!show)
					notifyResult(method);
			}
		}
		catch (Exception e) {
			// Any exception, such as an index past the end of a shorter array, also falls back to
			// the interstitial.
			notifyResult(method);
			e.printStackTrace();
		}
	}
	
	@Override
	public final void release(){
		adConfig = null;
		adPicUrls = adTargetUrls = adPackageNames = null;
		adDir = null;
		config.clear();
		config = null;
		interstitials.clear();
		interstitials = null;
		callback = null;
	}
	
	/**
	 * Canonical paths resolve ".." and links first. The separator is appended so that a sibling
	 * folder such as ads2 does not match a base of ads.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException{
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
	
	/**
	 * Example: "a|b|false" gives ["a", "b", "false"]; a missing key throws JSONException.
	 */
	static String[] splitValues(JSONObject jsonConfig, String key) throws JSONException{
		return jsonConfig.getString(key).split("\\|");
	}
	
	/**
	 * Code 0 is the only code AdMessageCallback acts on.
	 */
	final void notifyResult(String method){
		Message msg = handler.obtainMessage();
		msg.what = 0;
		msg.obj = method;
		handler.sendMessage(msg);
	}
	
	/**
	 * The ad is stored under method before loading, so the listener's lookup finds it; showing
	 * happens in InterstitialListener.onAdLoaded.
	 */
	final void showInterstitial(String method){
		SDK.onShowInteristitial();
		InterstitialAd interstitial = new InterstitialAd(entry);
		interstitial.setAdUnitId(config.getProperty("interstitialAdUnitId"));
		interstitial.setAdListener(new InterstitialListener(this, method));
		interstitials.put(method, interstitial);
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}

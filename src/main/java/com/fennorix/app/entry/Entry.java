/*
 * onCreate sets up ResourceLoader, shows Layouts.gameView and builds one instance of each class
 * given to setAddinClasses, attaching this activity to each. onResume starts, onPause stops and
 * onDestroy releases all add-ins in array order, and the back key becomes a gameExit call to each.
 */
package com.fennorix.app.entry;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fennorix.app.addin.base.BillingAddin;
import com.fennorix.platform.res.ResourceLoader;

/**
 * Base of the launcher activity: shows the game view and runs the add-ins that its subclass
 * names through their lifecycle.
 */
public class Entry extends Activity{
	
	/**
	 * Whether the game's SDK is switched on; set by the subclass before onCreate.
	 */
	protected boolean enableSdk;
	
	private Class<?>[] addinClasses;
	
	private BillingAddin[] addins;
	
	protected final void setAddinClasses(Class<?>[] classes){
		addinClasses = classes;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ResourceLoader.init(this);
		setContentView(Layouts.gameView);
		// setAddinClasses must run before this line; a null array throws NullPointerException,
		// while an empty one gives no add-ins.
		addins = new BillingAddin[addinClasses.length];
		try{
			for (int k = 0; k < addins.length; k ++){
				// A class without a no-argument constructor fails here and is rethrown unchecked,
				// aborting onCreate; one not extending BillingAddin throws ClassCastException.
				addins[k] = (BillingAddin)addinClasses[k].getDeclaredConstructor().newInstance();
				addins[k].attach(this);
			}
		}
		catch (ReflectiveOperationException e){
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		for (BillingAddin addin : addins)
			addin.start();
	}
	
	@Override
	protected void onPause(){
		for (BillingAddin addin : addins)
			addin.stop();
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		for (BillingAddin addin : addins)
			addin.release();
		super.onDestroy();
	}
	
	/**
	 * The back key asks each add-in to end the game; AdAddin exits it from there.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		for (BillingAddin addin : addins)
			addin.call("gameExit");
		// Returning true marks the key as handled and super is skipped for it, so the default back
		// behaviour is not started here; exitGame is what finishes the activity.
		return true;
	}
	
	public void exitGame(){
		finish();
	}
	
	public String getAppPackageName(){
		return getPackageName();
	}
	
	public int getVersionCode(){
		try{
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e){
			return 0;
		}
	}
	
	public String getStoragePath(){
		return getFilesDir().getAbsolutePath();
	}
}

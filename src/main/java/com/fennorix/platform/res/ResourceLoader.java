/*
 * Stores the application context statically so it outlives the activity; open before init throws
 * NullPointerException.
 */
package com.fennorix.platform.res;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files from the app's assets; Entry hands it the app's context.
 */
public final class ResourceLoader{
	
	private static Context context;
	
	public static void init(Context appContext){
		context = appContext.getApplicationContext();
	}
	
	public static InputStream openStream(String dir, String name) throws IOException{
		// dir is joined to name without a separator, so dir must end in one.
		return open(dir + name);
	}
	
	public static InputStream open(String path) throws IOException{
		return context.getAssets().open(path);
	}
}

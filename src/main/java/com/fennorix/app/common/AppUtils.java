/*
 * Static helpers used across the app: network bitmap loading, external-storage folders and
 * copying, wallpaper setting, package checks, and language-specific comment and document paths.
 * Server addresses come from an encoded asset that loadServerDomain decodes through DataCodec once
 * and caches in serverUrls; getAppServerUrl builds on its first entry. downLang caches only the
 * fallback language used when the system language is unsupported.
 */
package com.fennorix.app.common;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.fennorix.app.entry.Strings;
import com.fennorix.codec.DataCodec;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

public final class AppUtils{
	
	/**
	 * Languages with their own comment folders; the first one is the fallback.
	 */
	private static final String[] appLangs;
	private static String downLang = null;
	
	/**
	 * Filled on the first loadServerDomain call; only entry 0 is returned.
	 */
	private static String serverUrls[];
	
	private static HashMap cache = new HashMap();
	
	static{
		appLangs = new String[2];
		appLangs[0] = "en";
		appLangs[1] = "zh";
	}
	
	/**
	 * 加载网络图片，失败返回null
	 */
	public static Bitmap loadBitmap(String url){
		HttpURLConnection conn = null;
		try{
			Bitmap bitmap = null;
			conn = (HttpURLConnection)new URL(url).openConnection();
			conn.setReadTimeout(10000); // 毫秒
			conn.setConnectTimeout(10000); // 毫秒
			conn.setRequestMethod("GET"); // 提交模式
			InputStream in = null;
			// Any status other than 200 leaves in null and throws, so the caller gets null rather
			// than a decoded error page.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) 
				in = conn.getInputStream();
			if (in == null)
				throw new RuntimeException("stream is null");
			// decodeStream returns null for data that is not an image.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		finally{
			// Releases the connection and its stream on every path.
			if (conn != null)
				conn.disconnect();
		}
		return null;
	}
	
	public static final String getPictureDir(Context context){
		StringBuilder sb = new StringBuilder();
		StringBuilder sd = new StringBuilder();
		// The path <external>/carrot/<package>/picture/ is built one level at a time, since mkdir
		// creates only the last folder. File collapses the doubled slash and drops the trailing
		// one in the result.
		String sdRoot = Environment.getExternalStorageDirectory().toString() + "/carrot/";//SD卡根目录
		File sdDir = new File(sdRoot);
		if (!sdDir.exists())
			sdDir.mkdir();
		String cache = sd.append(sdRoot).append("/").append(context.getPackageName()).toString();
		File cacheDir = new File(cache);
		if (!cacheDir.exists())
			cacheDir.mkdir();
		sb.append(cache).append("/");
		sb.append("picture").append("/");
		File fd = new File(sb.toString());
		if (!fd.exists())
			fd.mkdir();
		return fd.toString();
	}
	
	public static void setWallpaper(Activity activity, Bitmap bitmap) { 
		try{
			// A null or recycled bitmap is skipped without a toast.
			if (bitmap != null && !bitmap.isRecycled()){
				WallpaperManager wm = WallpaperManager.getInstance(activity);
				// The display size is suggested as the wallpaper size before the bitmap is set.
				wm.suggestDesiredDimensions(
                    activity.getWindowManager().getDefaultDisplay().getWidth(),
                    activity.getWindowManager().getDefaultDisplay().getHeight());
				wm.setBitmap(bitmap); 
				Toast.makeText(activity, Strings.setWallpaperSuccess, Toast.LENGTH_SHORT).show();
			}
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
	} 
	
	/**
	 * Check a SdCard in current device
	 */
	public static boolean isSdCardMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static boolean isPackageInstalled(Context context, String packageName){
		boolean result = false;
		PackageManager packageManager = context.getPackageManager();
		try{
			// An unknown package throws NameNotFoundException, which is the "not installed"
			// answer.
			packageManager.getApplicationInfo(packageName, 0);
			result = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result;
	}
	
	public static final boolean copyFile(File src, File des){
		try{
			// Copies only when external storage is mounted; otherwise it returns false without
			// touching either file.
			if (isSdCardMounted()){
				if (!des.exists())
					des.createNewFile();
				// Both files are closed also when the copy fails.
				try (FileInputStream in = new FileInputStream(src);
						FileOutputStream out = new FileOutputStream(des)){
					// read may fill less than the buffer, so only length bytes are written each
					// time.
					byte buffer[] = new byte[10240];
					int length;
					while ((length = in.read(buffer)) != -1)
						out.write(buffer, 0, length);
					out.flush();
				}
				return true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static String getExternalStorageRoot(){
		return Environment.getExternalStorageDirectory().toString();
	}
	
	public static final String getAppServerUrl(Context context){
		// If loading the domain failed, the result begins with "error".
		return loadServerDomain(context) + "com.carrot.jh48";
	}
	
	/**
	 * 获取评论文件路径
	 */
	public static final String getCommentPath(Context context){
		// Example: a zh_CN system gives zh-rCN and "/comment_zh-rCN/"; zh_HK gives zh-rTW and
		// "/comment/"; en gives "/comment_en/". For fr, downLang becomes en and later calls reuse
		// it without reading the locale.
		String lang = downLang;
		/*获得系统当前的Locale*/
		if (downLang == null){
			Locale curLocale = context.getResources().getConfiguration().locale;
			String country  = curLocale.getCountry(); // e.g. US
			String language = curLocale.getLanguage(); // e.g. en
	        boolean found = false;
			for (String e : appLangs){
				if (language.equals(e)){
					// a supported system language is not cached
					lang = language;
					if (lang.equals("zh"))
						lang += (country.equals("CN") ? ("-r" + country) : "-rTW");
					found = true;
					break;
				}
			}
			if (!found){
				downLang = appLangs[0];
				// appLangs[0] is "en", so this line keeps "en".
				downLang = downLang.equals("zh") ? "zh-rTW" : downLang;
				lang = downLang;
			}
		}
		return (lang.contains("zh") && !lang.equalsIgnoreCase("zh-rCN")) ? "/comment/" : "/comment_" + lang + "/";
	}
	
	public static boolean isGooglePlayInstalled(Context context){
		return isPackageInstalled(context, "com.android.vending");
	}
	
	public static String getDocUrl(Context context){
		/*获得系统当前的Locale*/
		Locale curLocale = context.getResources().getConfiguration().locale;
		String country  = curLocale.getCountry(); // e.g. US
		String language = curLocale.getLanguage(); // e.g. en
		boolean zh = (language.equals("zh"));
		// Example: zh_TW gives ".../doc/zh-rTW"; any other language gives ".../doc/default".
		return "file:///android_asset/doc/" + (zh ? (language + "-r" + country) : "default");
	}
	
	private static String loadServerDomain(Context context){
		try{
			// Loaded on the first call only; later calls return the cached first entry.
			if (serverUrls == null){
				serverUrls = new String[4];
				AssetManager asset = context.getResources().getAssets();
				InputStream stream = null;
				try{
					stream = asset.open("configs/url.config.xml");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				byte[] data = null;
				if (stream != null){
					// getInstance only creates the singleton, since decodeStream is static.
					DataCodec.getInstance();
					data = DataCodec.decodeStream(stream);
				}
				if (data == null)
					return "error";
				ByteArrayInputStream binput = new ByteArrayInputStream(data);
				Properties result = new Properties();
				result.load(binput);
				binput.close();
				// Missing keys leave null entries.
				serverUrls[0] = result.getProperty("APPSERVERDOMAIN");
				serverUrls[1] = result.getProperty("GETGOOGLEPLAYURL");
				serverUrls[2] = result.getProperty("GOOGLEPLAYDEFAULTURL");
				serverUrls[3] = result.getProperty("MSGBOARDLOGINURL");
				result.clear();
			}
			return serverUrls[0];
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return "error";
	}
}

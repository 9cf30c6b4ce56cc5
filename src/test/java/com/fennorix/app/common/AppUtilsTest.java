/*
 * Exercises AppUtils under Robolectric, one concern per test: bitmap download from a LocalServer
 * over the stubs/ads folder, storage paths, wallpaper setting through the Wallpaper shadow,
 * copying that depends on storage state, package lookups, and comment and doc paths driven by
 * locale. The tests share no state beyond what Robolectric keeps. The shadow hands the bitmap back
 * to the test through a static field, and the locale test depends on the order of its calls.
 */
package com.fennorix.app.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;

import com.game.GameActivity;

import java.io.File;
import java.nio.file.Files;

import local.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void loadBitmapFetchesImageOrGivesNull() throws Exception {
		// Files of the folder are fetched under the /ads path, as the URLs below show.
		LocalServer server = new LocalServer(new File("stubs/ads"), 0);
		try {
			Bitmap b = AppUtils.loadBitmap(server.url() + "/ads/sample.png");
			assertEquals(320, b.getWidth());
			assertEquals(180, b.getHeight());
			// A missing image yields null rather than an exception.
			assertNull(AppUtils.loadBitmap(server.url() + "/ads/none.png"));
		} finally {
			// Stopping in finally frees the server even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void pictureDirIsMadeUnderStorageRoot() {
		String root = AppUtils.getExternalStorageRoot();
		assertEquals(Environment.getExternalStorageDirectory().toString(), root);
		String dir = AppUtils.getPictureDir(app);
		assertEquals(root + "/carrot/" + app.getPackageName() + "/picture", dir);
		// getPictureDir creates the folder, not just its path.
		assertTrue(new File(dir).isDirectory());
	}

	// Robolectric's own ShadowWallpaperManager needs SDK 36 classes (WallpaperDescription)
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * Holds the last bitmap passed to setBitmap for the test to read back; it is static
		 * because the test has no handle on the shadow instance.
		 */
		static Bitmap set;

		@Implementation
		protected int setBitmap(Bitmap b, Rect r, boolean backup, int which) {
			set = b;
			return 1;
		}
	}

	@Test
	@Config(shadows = Wallpaper.class)
	public void setWallpaperSetsValidBitmapAndToasts() {
		Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		AppUtils.setWallpaper(activity, null);
		Bitmap recycled = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		recycled.recycle();
		AppUtils.setWallpaper(activity, recycled);
		// Neither the null nor the recycled bitmap produced a toast, so both are turned away
		// silently.
		assertEquals(0, ShadowToast.shownToastCount());
		Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		AppUtils.setWallpaper(activity, b);
		assertSame(b, Wallpaper.set);
		assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyFileNeedsMountedStorage() throws Exception {
		File src = new File(app.getFilesDir(), "src"), des = new File(app.getFilesDir(), "des");
		Files.write(src.toPath(), new byte[20000]);
		// With storage unmounted, copyFile gives false and leaves no destination file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(AppUtils.isSdCardMounted());
		assertFalse(AppUtils.copyFile(src, des));
		assertFalse(des.exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(AppUtils.isSdCardMounted());
		assertTrue(AppUtils.copyFile(src, des));
		assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(des.toPath()));
	}

	@Test
	public void packageChecksAskPackageManager() {
		assertTrue(AppUtils.isPackageInstalled(app, app.getPackageName()));
		// com.android.vending is absent from a fresh Robolectric package manager until it is
		// installed through the shadow.
		assertFalse(AppUtils.isGooglePlayInstalled(app));
		PackageInfo p = new PackageInfo();
		p.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(p);
		assertTrue(AppUtils.isGooglePlayInstalled(app));
	}

	@Test
	public void appServerUrlComesFromUrlConfig() {
		assertEquals("http://127.0.0.1:8931/app/com.carrot.jh48", AppUtils.getAppServerUrl(app));
	}

	private String paths(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		// Returns the comment path and the doc URL minus its first 26 characters, e.g.
		// "/comment_en/ default" for en-rUS.
		return AppUtils.getCommentPath(app) + " " + AppUtils.getDocUrl(app).substring(26);
	}

	@Test
	public void commentPathAndDocUrlFollowLanguage() {
		assertEquals("/comment_en/ default", paths("en-rUS"));
		assertEquals("/comment_zh-rCN/ zh-rCN", paths("zh-rCN"));
		assertEquals("/comment/ zh-rTW", paths("zh-rTW"));
		assertEquals("/comment_en/ default", paths("fr-rFR"));
		// The same qualifiers as the earlier zh-rCN call now give /comment_en/ while the doc part
		// still says zh-rCN, so the comment path depends on earlier calls too, and these asserts
		// must stay in this order.
		assertEquals("/comment_en/ zh-rCN", paths("zh-rCN"));
	}
}

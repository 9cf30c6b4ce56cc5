/*
 * Runs GameActivity under Robolectric against a LocalServer over a temporary folder, whose list
 * file and image drive the ad add-in at startup. Each test writes a list, launches the game and
 * reads the outcome from the next started activity and the SDK log tag: the adURL extra names the
 * fullscreen ad shown, and an SDK log line marks the interstitial. Helpers change the served
 * image, press back, install packages into the shadow package manager and reach the add-in through
 * Entry's private addins array.
 */
package com.fennorix.app.addin.ads;

import static android.content.pm.ActivityInfo.*;
import static android.os.Looper.getMainLooper;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.drarotra.cityfighter2018.R;
import com.game.GameActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.imageio.ImageIO;

import local.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdAddinTest {

	static final String PKG = "com.drarotra.cityfighter2018";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	LocalServer server;
	ActivityController<GameActivity> controller;
	GameActivity game;
	Intent next;

	@Before
	public void serve() throws Exception {
		server = new LocalServer(tmp.getRoot(), 0);
		// Points the ad list request at the local server's /list path; stopServer clears it again.
		System.setProperty("adServerUrl", server.url() + "/list");
		// Every test starts with a 40 by 20 image, wider than tall.
		png(40, 20);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("adServerUrl");
	}

	void png(int w, int h) throws Exception {
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", new File(tmp.getRoot(), "a.png"));
	}

	Path list() {
		return new File(tmp.getRoot(), PKG + ".json").toPath();
	}

	/** Serves this list ("@" stands for the server's image folder) and starts the game. */
	String start(String pics, String targets, String pkgs, int version) throws Exception {
		// Keys are unquoted and each field holds |-separated values, one per ad, in the same order
		// across pictures, targets and packages.
		Files.writeString(list(), String.format("{adLargePicUrl:'%s',targetUrl:'%s',adPackageName:'%s',lastestVersion:%d}",
				pics.replace("@", server.url() + "/ads/"), targets, pkgs, version));
		return launch();
	}

	/** Gives the started ad's URL, then "I" if the interstitial was shown. */
	String launch() throws Exception {
		ShadowLog.clear();
		Set<Thread> old = new HashSet<>(Thread.getAllStackTraces().keySet());
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// Waits up to 9 seconds for each new thread bearing Java's default Thread- name, so
		// background work started by setup ends before the main looper runs what it posted.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!old.contains(t) && t.getName().startsWith("Thread-"))
				t.join(9000);
		shadowOf(getMainLooper()).idle();
		next = shadowOf(game).getNextStartedActivity();
		// Example: a fullscreen ad for t0 gives "t0", the interstitial alone gives "I", and
		// nothing started gives "".
		return (next == null ? "" : next.getStringExtra("adURL")) + (ShadowLog.getLogsForTag("SDK").isEmpty() ? "" : "I");
	}

	void back() {
		game.onKeyDown(KEYCODE_BACK, new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
		next = shadowOf(game).getNextStartedActivity();
	}

	AdAddin addin() {
		// The game's first add-in is expected to be the AdAddin.
		return (AdAddin) ReflectionHelpers.<Object[]>getField(game, "addins")[0];
	}

	File pic() {
		return new File(game.getFilesDir(), "ads/a.png");
	}

	void install(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void gameStartShowsAdOfListedApp() throws Exception {
		assertEquals("t0", start("@a.png", "t0", "p.a", 2));
		assertEquals(HsFullscreenAd.class.getName(), next.getComponent().getClassName());
		assertEquals(pic().getPath(), next.getStringExtra("adPic"));
		assertArrayEquals(Files.readAllBytes(tmp.getRoot().toPath().resolve("a.png")), Files.readAllBytes(pic().toPath()));
		// lastestVersion 2 sets hasUpdate, while 1 in scanSkipsInstalledApps leaves it false.
		assertTrue(addin().hasUpdate);
	}

	@Test
	public void fullscreenAdOpensStoreAndCloses() throws Exception {
		start("@a.png", "m?id=x", "p.a", 2);
		ActivityController<HsFullscreenAd> c = Robolectric.buildActivity(HsFullscreenAd.class, next).setup();
		HsFullscreenAd ad = c.get();
		// The 40 by 20 image is wider than tall, hence landscape; squareAdIsPortrait covers equal
		// sides.
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, ad.getRequestedOrientation());
		assertNotEquals(0, ad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = ad.findViewById(R.id.fullscreenAdView);
		Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
		assertEquals(40, bitmap.getWidth());
		view.performClick();
		Intent store = shadowOf(ad).getNextStartedActivity();
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		// The ad appends a referrer whose value utm_source= plus the package is URL-encoded, =
		// becoming %3D.
		assertEquals("m?id=x&referrer=utm_source%3D" + PKG, store.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags());
		ad.findViewById(R.id.fullscreenAd_Close).performClick();
		assertTrue(ad.isFinishing());
		c.pause().stop().destroy();
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void backKeyExitsIntoDueAdWithoutNewDownload() throws Exception {
		assertEquals("t0", start("@a.png|@a.png", "t0|t1", "p.a|p.b", 2));
		byte[] first = Files.readAllBytes(pic().toPath());
		// Changing the served image before back shows that the exit ad reuses the file already
		// saved, while the second entry t1 is the one shown.
		png(9, 9);
		back();
		assertTrue(game.isFinishing());
		assertEquals("t1", next.getStringExtra("adURL"));
		assertArrayEquals(first, Files.readAllBytes(pic().toPath()));
	}

	@Test
	public void squareAdIsPortrait() throws Exception {
		png(20, 20);
		start("@a.png", "t0", "p.a", 2);
		assertEquals(SCREEN_ORIENTATION_PORTRAIT,
				Robolectric.buildActivity(HsFullscreenAd.class, next).setup().get().getRequestedOrientation());
	}

	@Test
	public void scanSkipsInstalledApps() throws Exception {
		install("p.a");
		// p.a is installed, so the scan moves on to the second entry; with both installed no ad
		// remains and the interstitial shows.
		assertEquals("t1", start("@a.png|@a.png", "t0|t1", "p.a|p.b", 1));
		assertFalse(addin().hasUpdate);
		install("p.b");
		assertEquals("I", start("@a.png|@a.png", "t0|t1", "p.a|p.b", 1));
	}

	@Test
	public void falseValuesAndNameOutsideAdDirShowInterstitial() throws Exception {
		// A false package or picture in the first entry, or a name that leaves the ad folder,
		// yields the interstitial rather than moving on to p.b; the escaping name saves no file,
		// while a false target still saves the picture.
		assertEquals("I", start("@a.png|@a.png", "t0|t1", "false|p.b", 2));
		assertEquals("I", start("false|@a.png", "t0|t1", "p.a|p.b", 2));
		assertEquals("I", start("@..|@a.png", "t0|t1", "p.a|p.b", 2));
		assertFalse(pic().exists());
		assertEquals("I", start("@a.png", "false", "p.a", 2));
		assertTrue(pic().exists());
	}

	@Test
	@GraphicsMode(NATIVE) // decodes as a device does: null for a missing file
	public void missingAdImageClosesAdScreen() throws Exception {
		// The list names an image the server lacks; the ad still starts, but its screen finishes
		// at once.
		assertEquals("t0", start("@none.png", "t0", "p.a", 2));
		ActivityController<HsFullscreenAd> c = Robolectric.buildActivity(HsFullscreenAd.class, next).setup();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void malformedListShowsInterstitialFailedPostNothing() throws Exception {
		// A list that is not JSON still gives the interstitial, while a missing list starts
		// nothing.
		Files.writeString(list(), "no list");
		assertEquals("I", launch());
		Files.delete(list());
		assertEquals("", launch());
	}

	@Test
	public void interstitialExitsGameOnCloseOrFailureAtExitOnly() throws Exception {
		assertEquals("I", start("@a.png", "t0", "false", 2));
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("InterstitialAd");
		// The interstitial loads and shows at startup, yet the game keeps running until back.
		assertEquals("loadAd local-interstitial", log.get(0).msg);
		assertEquals("show", log.get(1).msg);
		assertFalse(game.isFinishing());
		back();
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();
		start("@a.png", "t0", "false", 2);
		// With the add-in's config emptied, back must still finish the game.
		ReflectionHelpers.setField(addin(), "config", new Properties());
		back();
		assertTrue(game.isFinishing());
	}
}

/*
 * Launches the game under Robolectric with a LocalServer on port 8931, the port of the app server
 * URL that AppUtilsTest expects. The ad server URL is passed through the adServerUrl property. The
 * test then waits for the game to start another activity, builds that HsFullscreenAd from the
 * captured intent, and saves a snapshot of each screen.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fennorix.app.addin.ads.HsFullscreenAd;

import java.io.File;
import java.io.FileOutputStream;

import local.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does, against the stand-in ad server serving stubs/ads, and writes
 * a PNG of each screen that opened to target/. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		LocalServer server = new LocalServer(new File("stubs/ads"), 8931);
		// Set before the activity is built, so that code reading it at startup sees it.
		System.setProperty("adServerUrl", server.url() + "/list");
		System.out.println("ad server at " + server.url() + ", serving stubs/ads");
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.out.println("started " + game.getClass().getName() + ": " + snapshot(game, "game"));
		Intent next = null;
		// Runs up to 100 rounds of 100 ms, about ten seconds: the sleep gives background work
		// time, and idle runs whatever that work posted to the main looper.
		for (int k = 0; k < 100 && next == null; k ++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(game).getNextStartedActivity();
		}
		if (next == null)
			System.out.println("no full-screen ad was started");
		else {
			// Robolectric only records the started intent, so the ad activity is built here from
			// it.
			Activity ad = Robolectric.buildActivity(HsFullscreenAd.class, next).setup().get();
			System.out.println("started " + ad.getClass().getName() + " for " + next.getStringExtra("adURL")
					+ " with " + next.getStringExtra("adPic") + ": " + snapshot(ad, "fullscreen-ad"));
		}
		server.stop();
	}

	private static String snapshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Native graphics mode makes this draw real pixels; the size is whatever Robolectric laid
		// the decor view out to.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		File file = new File("target/start-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}

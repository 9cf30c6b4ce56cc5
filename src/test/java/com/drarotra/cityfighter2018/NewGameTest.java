/*
 * Drives NewGame on a started GameActivity under Robolectric and reads the log lines under the
 * UnityAds and StartApp tags. The main looper's clock is advanced by hand, so the tests fix when
 * the delayed SDK start happens and which SDK each show call reaches.
 */
package com.drarotra.cityfighter2018;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.GameActivity;
import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	private NewGame ads;

	@Before
	public void setUp() {
		// Resets UnityAds' static initialized flag so each test starts with it unset.
		ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
		ads = new NewGame(Robolectric.buildActivity(GameActivity.class).setup().get(), "u1", "s1");
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void sdksStartAfterFiveSecondsAndVideoFallsBackUntilThen() {
		ads.showVideoDemo();
		idle(4999);
		assertEquals(asList(), logs("UnityAds"));
		assertEquals(asList("showAd"), logs("StartApp"));
		// One more millisecond reaches 5000 ms, when both SDKs initialise with the ids given to
		// NewGame.
		idle(1);
		ads.showVideoDemo();
		assertEquals(asList("initialize u1", "show"), logs("UnityAds"));
		assertEquals(asList("showAd", "init s1"), logs("StartApp"));
	}

	@Test
	public void popupShowsStartAppAndRandomShowsOneOfBoth() {
		idle(5000);
		ads.showPopup();
		assertEquals(asList("initialize u1"), logs("UnityAds"));
		assertEquals(asList("init s1", "showAd"), logs("StartApp"));
		for (int i = 0; i < 40; i++) {
			int before = logs("UnityAds").size() + logs("StartApp").size();
			ads.showRandomCityGame();
			assertEquals(before + 1, logs("UnityAds").size() + logs("StartApp").size());
		}
		// Over 40 random calls, each side must be picked at least once beyond the startup and
		// popup lines.
		assertTrue(logs("UnityAds").size() > 1 && logs("StartApp").size() > 2);
	}
}

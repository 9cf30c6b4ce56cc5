/*
 * Starts GameActivity through a full Robolectric lifecycle. It checks that the layout holds the
 * game view and that each of the three addins keeps the activity in its entry field.
 */
package com.game;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarotra.cityfighter2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void launcherShowsGameViewWithItsAddins() {
		Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.gameView));
		// Both fields are read by reflection, so renaming addins or entry breaks this test without
		// a compile error.
		Object[] addins = ReflectionHelpers.getField(activity, "addins");
		assertEquals(3, addins.length);
		for (Object addin : addins)
			assertSame(activity, ReflectionHelpers.getField(addin, "entry"));
	}
}

/*
 * Loads AI scripts through AiManager with resources from ResourceLoader. init registers the
 * manager in GameSystem.running, and loadScript caches scripts by id. dispose clears the scene and
 * the state that the loaded conditions read.
 */
package com.fennorix.engine.ai;

import static org.junit.Assert.*;

import com.fennorix.engine.ai.condition.BoolCondition;
import com.fennorix.engine.core.GameSystem;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.platform.res.ResourceLoader;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AiManagerTest {
	@Test
	public void loadsCachesAndDisposesScripts() {
		// Scripts are read through ResourceLoader, so it must be initialised first.
		ResourceLoader.init(RuntimeEnvironment.getApplication());
		AiManager m = new AiManager();
		m.init();
		assertTrue(GameSystem.running.contains(m));
		AiScript s = m.loadScript((short) 1);
		assertSame(s, m.loadScript((short) 1));
		assertNull(m.loadScript((short) 2));
		assertNull(m.loadScript((short) 3));
		// Ids that failed to load are not cached; only script 1 is held.
		assertEquals(1, ((Map<?, ?>) ReflectionHelpers.getField(m, "scripts")).size());
		LevelState level = new LevelState(new MapData(1, 1, 1, 1, 1));
		Actor owner = new Actor(level, (short) 1);
		new Actor(level, (short) 5).terrainType = 3;
		AiCondition bool = (AiCondition) s.nodes[0], terrain = (AiCondition) s.nodes[1];
		assertTrue(bool instanceof BoolCondition && bool.matches(owner));
		terrain.reset(owner);
		assertTrue(terrain.matches(owner));
		m.setScene(new AiScene());
		m.dispose();
		// The same condition stops matching after dispose, so its result depends on manager state
		// and not only on the script.
		assertFalse(terrain.matches(owner));
		assertNull(m.getScene());
	}
}

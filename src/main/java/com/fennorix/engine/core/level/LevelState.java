/*
 * The constructor makes the new level the static current one, so getStateWriter follows whichever
 * level was created last. Actors add themselves to the list in their own constructor.
 */
package com.fennorix.engine.core.level;

import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.level.actor.StateWriter;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.util.geom.Geometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The running level: its map, actors and counters.
 */
public final class LevelState {
	private static LevelState current;
	private final MapData map;
	private final List<Actor> actors = new ArrayList<>();
	private final StateWriter stateWriter = new StateWriter(this);
	/**
	 * Level counters by id.
	 */
	public final HashMap<Short, Integer> counters = new HashMap<>();
	
	/**
	 * Creates the level on map and makes it the current one.
	 */
	public LevelState(MapData map) {
		this.map = map;
		current = this;
	}
	
	/**
	 * State writer of the current level.
	 */
	public static StateWriter getStateWriter() {
		// Throws NullPointerException if no level has been created yet.
		return current.stateWriter;
	}
	
	public final List<Actor> getActors() {
		return actors;
	}
	
	public final MapData getMap() {
		return map;
	}
	
	/**
	 * Whether a is one of this level's actors.
	 */
	public final boolean checkActor(Actor a) {
		return actors.contains(a);
	}
	
	/**
	 * Whether tile x, y lies on the map and is free on the collision layer.
	 */
	public final boolean isWalkable(int x, int y) {
		// A 320-pixel-wide map of 16-pixel tiles gives 20 columns, so x 0 to 19 pass the bounds
		// test; that test runs first, so getTile is never reached for a tile off the map.
		return Geometry.containsPoint(x, y, 0, 0, map.getWidth() / map.getTileWidth()
		  , map.getHeight() / map.getTileHeight())
		  && map.getTile(MapData.COLLISION_LAYER, x, y) == 0;
	}
}

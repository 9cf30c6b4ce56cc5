/*
 * An actor keeps three fixed arrays of 16 values, a map of persistent values, a position, and four
 * boxes stored relative to that position. getValue picks one store by a type code, and each box
 * getter returns a new map-space rectangle, so changing a returned box leaves the actor as it is.
 * The constructor registers the actor with its level, and resolve maps an actor to this level's
 * actor of the same id.
 */
package com.fennorix.engine.core.level.actor;

import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.engine.core.map.TargetType;
import com.fennorix.util.geom.Geometry;
import com.fennorix.util.geom.shape.Rect;

import java.util.HashMap;

/**
 * An actor of a level: its values, position, boxes and state.
 */
public class Actor {
	/**
	 * Size of the base info, property and temporary value arrays.
	 */
	public static final int SLOTS = 16;
	/**
	 * Static, so one shared actor for the whole process, null until setShared.
	 */
	private static Actor shared;
	/**
	 * Base information; slot 10 is the id.
	 */
	public short[] baseInfo = new short[SLOTS];
	public int[] properties = new int[SLOTS];
	public int[] tempValues = new int[SLOTS];
	/**
	 * Position in pixels.
	 */
	public int x, y;
	/**
	 * Boxes relative to the position.
	 */
	public Rect passBox = new Rect(0, 0, 0, 0), collisionBox = new Rect(0, 0, 0, 0),
	  perceptionBox = new Rect(0, 0, 0, 0), attackBox = new Rect(0, 0, 0, 0);
	public boolean flag;
	public byte terrainType;
	public TargetType targetType = TargetType.None;
	private final HashMap<Integer, Integer> persistentValues = new HashMap<>();
	private final Stats stats = new Stats();
	private final LevelState level;
	
	/**
	 * Creates the actor with id and adds it to level's actors.
	 */
	public Actor(LevelState level, short id) {
		this.level = level;
		// The id is written before the actor joins the list, so resolve can match it at once;
		// nothing in this class removes an actor from the list again.
		baseInfo[10] = id;
		level.getActors().add(this);
	}
	
	/**
	 * The shared actor set by the game.
	 */
	public static Actor getShared() {
		return shared;
	}
	
	public static void setShared(Actor a) {
		shared = a;
	}
	
	public final void setBaseInfo(short idx, short v) {
		baseInfo[idx] = v;
	}
	
	public final void setProperty(short idx, int v) {
		properties[idx] = v;
	}
	
	/**
	 * Persistent value id, 0 if never set.
	 */
	public final int getPersistentValue(int id) {
		return persistentValues.getOrDefault(id, 0);
	}
	
	public final void setPersistentValue(short id, int v) {
		// The short id is widened to int to match the Integer keys, so getPersistentValue finds
		// it; a boxed Short key would never equal an Integer lookup.
		persistentValues.put((int) id, v);
	}
	
	/**
	 * Value id of type 0: base info, 1: property, 2: temporary value, 5: persistent value;
	 * -1 for any other type.
	 */
	public final int getValue(byte type, short id) {
		switch(type) {
			// id is not range-checked: outside 0 to 15, types 0 to 2 throw
			// ArrayIndexOutOfBoundsException, while type 5 accepts any id.
			case 0: return baseInfo[id];
			case 1: return properties[id];
			case 2: return tempValues[id];
			case 5: return getPersistentValue(id);
			default: return -1;
		}
	}
	
	public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}
	
	public final Rect getPassBox() {
		return toMap(passBox);
	}
	
	public final Rect getCollisionBox() {
		return toMap(collisionBox);
	}
	
	public final Rect getPerceptionBox() {
		return toMap(perceptionBox);
	}
	
	public final Rect getAttackBox() {
		return toMap(attackBox);
	}
	
	/**
	 * New rect of box moved by the position.
	 */
	private Rect toMap(Rect box) {
		// Example: x 100, y 50 and a box at (-8, -16, 16, 16) give (92, 34, 16, 16).
		return new Rect(box.x + x, box.y + y, box.width, box.height);
	}
	
	public final boolean isFlagged() {
		return flag;
	}
	
	public final byte getTerrainType() {
		return terrainType;
	}
	
	public final Stats getStats() {
		return stats;
	}
	
	public final TargetType getTargetType() {
		return targetType;
	}
	
	public final LevelState getLevelState() {
		return level;
	}
	
	public final MapData getMap() {
		return level.getMap();
	}
	
	/**
	 * The actor of this level with other's id, else other.
	 */
	public final Actor resolve(Actor other) {
		for(Actor a : level.getActors()) {
			// Compares ids only, so the first actor found with that id wins; other comes back only
			// when no actor of this level has its id.
			if(a.baseInfo[10] == other.baseInfo[10]) {
				return a;
			}
		}
		return other;
	}
	
	/**
	 * Whether the position lies in the area.
	 */
	public final boolean intersectsArea(int x, int y, int w, int h) {
		return Geometry.containsPoint(this.x, this.y, x, y, w, h);
	}
	
	/**
	 * Whether the position lies in the view.
	 */
	public final boolean isInView() {
		// The view position minus its offset gives the area's left and top: view 200, offset 40
		// and width 320 cover x 160 to 479.
		return intersectsArea(MapData.getViewX() - MapData.getViewOffsetX()
		  , MapData.getViewY() - MapData.getViewOffsetY()
		  , MapData.getViewWidth(), MapData.getViewHeight());
	}
}

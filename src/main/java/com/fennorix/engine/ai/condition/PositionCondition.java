package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.util.geom.Geometry;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Compares a terrain value found at or near an actor's tile against an operand.
 */
public class PositionCondition extends AiCondition {
	/**
	 * Id of the actor whose position is checked.
	 */
	private short targetId;
	/**
	 * Tile offset added to the actor's tile position.
	 */
	private short offsetX, offsetY;
	/**
	 * What to evaluate.
	 * 0: tile of map layer 2,
	 * 1: tile of map layer 4,
	 * 2: Actor.getShared().getTerrainType().
	 */
	private byte layer;
	/**
	 * Comparison operator and operand for Geometry.compare.
	 */
	private byte operator, operand;
	
	public PositionCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		targetId = dis.readShort();
		offsetX = dis.readShort();
		offsetY = dis.readShort();
		layer = dis.readByte();
		operator = dis.readByte();
		operand = dis.readByte();
	}
	
	@Override
	public final void reset(Actor a) {
		super.reset(a);
		// Find child of specifiable parent:
		target = findChild(a, targetId);
	}

	/**
	 * Checks whether condition pays off.
	 * @param a
	 *   Actor whose condition you wish to check.
	 * @return
	 *   True if condition is valid, false otherwise.
	 */
	@Override
	public final boolean matches(Actor a) {
		// Get stored Actor to search:
		a = target == null ? a : a.resolve(target);
		MapData map = a.getMap();
		// The pixel position is converted to tile coordinates before the offset is added: x 100
		// with 16-pixel tiles and offsetX 1 gives tile 7.
		int x = a.getX() / map.getTileWidth() + offsetX;
		int y = a.getY() / map.getTileHeight() + offsetY;
		byte terrain = 0;
		
		// Any other layer keeps terrain at 0 for the comparison.
		switch(layer) {
			case 0:
			case 1:
				terrain = map.getTile(layer == 0
				  ? (byte) 2
				  : (byte) 4, x, y);
				break;
			// Layer 2 ignores the position and offsets and reads the shared actor's terrain type,
			// not the resolved actor's.
			case 2:
				terrain = Actor.getShared().getTerrainType();
				break;
		}
		return Geometry.compare(terrain, operator, operand);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}

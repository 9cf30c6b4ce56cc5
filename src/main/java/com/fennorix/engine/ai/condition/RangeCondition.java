package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.util.geom.Geometry;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a map tile at coordinates held in an actor's temporary values and compares it.
 */
public class RangeCondition extends AiCondition {
	/**
	 * Target actor.
	 */
	private short targetId;
	/**
	 * Indexes of the temporary values holding the x and y coordinates.
	 */
	private short xVarId, yVarId;
	/**
	 * Map layer to read: 0 = layer 2, otherwise layer 4.
	 */
	private byte source;
	/**
	 * Comparison operator and operand for Geometry.compare.
	 */
	private byte operator, operand;
	
	public RangeCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		targetId = dis.readShort();
		xVarId = dis.readShort();
		yVarId = dis.readShort();
		source = dis.readByte();
		operator = dis.readByte();
		operand = dis.readByte();
	}
	
	/**
	 * The target is looked up once per reset, not per check. A null result means the owner is read
	 * instead.
	 */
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
		// Read the tile at the stored coordinates:
		int tile = a.getMap().getTile(source == 0
		  ? (byte) 2
		  : (byte) 4
		  , a.tempValues[xVarId], a.tempValues[yVarId]);
		// The tile is cast to a byte before comparing, so values above 127 compare as negative,
		// e.g. 200 becomes -56.
		return Geometry.compare((byte) tile, operator, operand);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}

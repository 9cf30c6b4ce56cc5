package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Checks whether an actor stands on one exact terrain type.
 */
public class TerrainCondition extends AiCondition {
	/**
	 * Target id.
	 */
	private short targetId;
	/**
	 * Expected terrain type.
	 */
	private byte terrain;
	
	public TerrainCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		targetId = dis.readShort();
		terrain = dis.readByte();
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
		// A null target means the lookup at reset found nothing or named the owner itself, so the
		// owner is checked.
		a = target == null ? a : a.resolve(target);
		return a.getTerrainType() == terrain;
	}
}

package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.level.actor.Actor;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Checks whether a level position stored in an actor's temporary values can be walked on.
 */
public class WalkableCondition extends AiCondition {
	/**
	 * Target id.
	 */
	private short targetId;
	/**
	 * Variate with x coordinate value.
	 */
	private short xVarId;
	/**
	 * Variate with y coordinate value.
	 */
	private short yVarId;
	
	/**
	 * If the condition should be fulfilled if it is true or false.
	 */
	private boolean expected;
	
	/**
	 * Public constructor.
	 */
	public WalkableCondition() {
		super();
	}
	
	/**
	 * Loads the walkable condition from the file.
	 * @param dis
	 *   Stream to load the condition from.
	 */
	@Override
	public final void load(DataInputStream dis) throws IOException {
		/*
		 * Bytes 1-2:
		 *   Target id.
		 * Bytes 3-4:
		 *   Variate id for the x coordinate.
		 * Bytes 5-6:
		 *   Variate id for the y coordinate.
		 * Byte 7:
		 *   Expected result.
		 */
		targetId = dis.readShort();
		xVarId = dis.readShort();
		yVarId = dis.readShort();
		expected = dis.readBoolean();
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
	 *   Player whose condition you wish to check.
	 * @return
	 *   True if condition is valid, false otherwise.
	 */
	@Override
	public final boolean matches(Actor a) {
		/* Resolve the stored target. */
		a = target == null ? a : a.resolve(target);
		LevelState ls = a.getLevelState();
		// Both coordinates come from the resolved actor, not the owner, so xVarId and yVarId must
		// index that actor's temporary values.
		int x = a.tempValues[xVarId];
		int y = a.tempValues[yVarId];
		boolean walkable = ls.isWalkable(x, y);
		// With expected false, the condition holds for positions that are not walkable.
		return expected == walkable;
	}
}

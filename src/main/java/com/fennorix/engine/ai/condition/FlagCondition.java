package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Compares the resolved actor's flag state with the expected value.
 */
public class FlagCondition extends AiCondition {
	/**
	 * Whose flags.
	 */
	private short targetId;
	/**
	 * Whether you expect flag to be on or off.
	 */
	private boolean payOff;
	
	public FlagCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		targetId = dis.readShort();
		payOff = dis.readBoolean();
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
		// With payOff false, the condition holds for an unflagged actor.
		return a.isFlagged() == payOff;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}

package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.level.actor.Actor;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Compares a boolean state of the actor's level with an expected value.
 */
public class BoolCondition extends AiCondition {
	/**
	 * Expected result.
	 */
	private boolean payOff;
	
	public BoolCondition() { }
	
	/**
	 * Loads the condition from the file.
	 * @param dis
	 *   Stream to load the condition from.
	 */
	@Override
	public final void load(DataInputStream dis) throws IOException {
		payOff = dis.readBoolean();
	}
	
	/**
	 * Nothing beyond the base reset; this condition looks up no other actor.
	 */
	@Override
	public final void reset(Actor a) {
		super.reset(a);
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
		// The level decides the boolean state through checkActor. With payOff false, the condition
		// holds exactly when that check fails.
		LevelState ls = a.getLevelState();
		return payOff == ls.checkActor(a);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}

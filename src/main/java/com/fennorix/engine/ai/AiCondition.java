/*
 * Each subclass reads its own data in load and answers matches for an owner actor; AiScript
 * creates conditions reflectively and calls load right after construction.
 */
package com.fennorix.engine.ai;

import com.fennorix.engine.core.level.actor.Actor;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base class for conditions, the counterpart of AiAction.
 */
public abstract class AiCondition extends AiNode {
	/**
	 * Target actor of the condition. Can be null for self (owner).
	 */
	protected Actor target;
	
	/**
	 * Loads the condition from a stream.
	 */
	public abstract void load(DataInputStream dis) throws IOException;
	
	/**
	 * Whether the condition holds for the owner a.
	 */
	public abstract boolean matches(Actor a);
	
	@Override
	public void dispose() {
		// Clears the target reference before the parent's dispose runs.
		target = null;
		super.dispose();
	}
}

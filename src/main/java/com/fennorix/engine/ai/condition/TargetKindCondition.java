package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.map.TargetType;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Checks what kind of target an actor currently has.
 */
public class TargetKindCondition extends AiCondition {
	/**
	 * Id of the actor whose target is checked.
	 */
	private short targetId;
	/**
	 * If the condition should be fulfilled if it is true or false.
	 */
	private boolean payOff;
	/**
	 * Kind of target to check for.
	 * 0 = any target, 1 = map target, 2 = actor target.
	 */
	private byte kind;
	
	public TargetKindCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		targetId = dis.readShort();
		payOff = dis.readBoolean();
		kind = dis.readByte();
	}
	
	@Override
	public final void reset(Actor a) {
		super.reset(a);
		// Find child of specifiable parent:
		target = findChild(a, targetId);
	}

	@Override
	public final boolean matches(Actor a) {
		boolean result = false;
		// Get stored Actor to search:
		Actor actor = target == null ? a : a.resolve(target);
		// Determine target's type.
		TargetType tt = actor.getTargetType();
		// An unknown kind leaves result false regardless of payOff. With kind 0 and payOff false,
		// the condition holds only when the actor has no target.
		switch(kind) {
			case 0 /* any target */:
				result = payOff == (tt != TargetType.None);
				break;
			case 1 /* map target */:
				result = payOff == (tt == TargetType.Map);
				break;
			case 2 /* actor target */:
				result = payOff == (tt == TargetType.Actor);
				break;
		}
		
		return result;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}

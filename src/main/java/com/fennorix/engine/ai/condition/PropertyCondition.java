package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.util.geom.Geometry;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Compares an actor's total damage from its stats with a constant or with one of its temporary
 * values.
 */
public class PropertyCondition extends AiCondition {
	/**
	 * Whose property.
	 */
	private short targetId;
	/**
	 * Whether the operand is read from a temporary value instead of
	 * the constant.
	 */
	private boolean useVariable;
	/**
	 * Comparison operator.
	 */
	private byte operator;
	/**
	 * Constant operand.
	 */
	private short constant;
	/**
	 * Index of the temporary value used as operand.
	 */
	private short variableId;
	
	public PropertyCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		// Stream order differs from declaration order: target, operator, constant, flag, variable
		// index.
		targetId = dis.readShort();
		operator = dis.readByte();
		constant = dis.readShort();
		useVariable = dis.readBoolean();
		variableId = dis.readShort();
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
		int totalDamage = a.getStats().getTotalDamage();
		// The operand comes from the resolved actor, so variableId must index that actor's
		// temporary values.
		int value = useVariable ? a.tempValues[variableId]
		  : constant;
		return Geometry.compare(totalDamage, operator, value);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}

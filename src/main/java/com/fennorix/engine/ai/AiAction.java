package com.fennorix.engine.ai;

import com.fennorix.engine.core.data.Goods;
import com.fennorix.engine.core.data.SystemVariable;
import com.fennorix.engine.core.data.Task;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.level.actor.StateWriter;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base class for actions. Encapsulates common properties and methods.
 */
public abstract class AiAction extends AiNode {
	/**
	 * Applies an operation involving an operator, an operand and a target.
	 * In practice: target = operator(target, operand).
	 * @param target
	 *   Actor whose values are changed.
	 * @param targetType
	 *   0: base info, 1: property, 2: temporary value, 3: system variate,
	 *   4: task, 5: persistent value, 6: goods, 7: counter.
	 * @param targetId
	 *   Id of the value within its source.
	 * @param a
	 *   Operand.
	 * @param op
	 *   Operator: 0: add, 1: replace, 2: subtract.
	 */
	public final void applyOperation(Actor target, byte targetType
	  , short targetId, int a, byte op) {
		// Applies target = op(target, a) on one of eight stores. An unknown targetType or op
		// leaves everything unchanged. For types 0, 1 and 2, targetId indexes the actor's arrays
		// directly and must lie within them.
		switch(targetType) {
			case 0: /* base information */
				// Base info holds shorts, so the result is truncated: 32767 + 1 is stored as
				// -32768.
				if(op == 0) {
					/* Add value to target. */
					target.setBaseInfo(targetId, (short) (target.baseInfo[targetId]
					  + a));
				} else if(op == 1) {
					/* Replace (target = value). */
					target.setBaseInfo(targetId, (short) a);
				} else if(op == 2) {
					/* Subtract value from target. */
					target.setBaseInfo(targetId, (short) (target.baseInfo[targetId]
					  - a));
				}
				break;
			case 1: /* property */
				if(op == 0) {
					/* Add value to target. */
					target.setProperty(targetId, target.properties[targetId] + a);
				} else if(op == 1) {
					/* Replace (target = value). */
					target.setProperty(targetId, a);
				} else if(op == 2) {
					/* Subtract value from target. */
					target.setProperty(targetId, target.properties[targetId] - a);
				}
				break;
			case 2: /* temporary property */
				// Temporary values are written straight into the array, with no setter involved.
				if(op == 0) {
					/* Add value to target. */
					target.tempValues[targetId] += a;
				} else if(op == 1) {
					/* Replace (target = value). */
					target.tempValues[targetId] = a;
				} else if(op == 2) {
					/* Subtract value from target. */
					target.tempValues[targetId] -= a;
				}
				break;
			case 3: /* system variate */ {
				SystemVariable var = gameData.getSystemVariate(targetId);
				
				if(op == 0) {
					/* Add value to target. */
					var.setValue(var.getValue() + a);
				} else if(op == 1) {
					/* Replace (target = value). */
					var.setValue(a);
				} else if(op == 2) {
					/* Subtract value from target. */
					var.setValue(var.getValue() - a);
				}
				break;
			} case 4: /* task */ {
				Task task = gameData.getTask(targetId);
				
				// Task values are stored as shorts and are truncated the same way as base info.
				if(op == 0) {
					/* Add value to target. */
					task.setValue((short) (task.getValue() + a));
				} else if(op == 1) {
					/* Replace (target = value). */
					task.setValue((short) a);
				} else if(op == 2) {
					/* Subtract value from target. */
					task.setValue((short) (task.getValue() - a));
				}
				break;
			} case 5: /* persistent property */ {
				if(op == 0) {
					/* Add value to target. */
					target.setPersistentValue(targetId, target.getPersistentValue(targetId) + a);
				} else if(op == 1) {
					/* Replace (target = value). */
					target.setPersistentValue(targetId, a);
				} else if(op == 2) {
					/* Subtract value from target. */
					target.setPersistentValue(targetId, target.getPersistentValue(targetId) - a);
				}
				break;
			} case 6 /* goods */: {
				// Goods are changed only by deltas through the level's state writer.
				StateWriter state = LevelState.getStateWriter();
				Goods goods = gameData.getGoods(targetId);
				
				// Replace is turned into a delta from the current count: with 5 held and a = 8,
				// addGoods receives 3.
				if(op == 0) {
					/* Add value to target. */
					state.addGoods(targetId, a);
				} else if(op == 1) {
					/* Replace (target = value). */
					state.addGoods(targetId, a - goods.getCount());
				} else if(op == 2) {
					/* Subtract value from target. */
					state.addGoods(targetId, -a);
				}
				break;
			} case 7 /* counter */: {
				StateWriter state = LevelState.getStateWriter();
				
				// Counters also take only deltas, so subtract sends -a and replace has no effect.
				if(op == 0) {
					/* Add value to target. */
					state.addCounter(targetId, a);
				} else if(op == 1) {
					/* Replace is not supported for this target. */
				} else if(op == 2) {
					/* Subtract value from target. */
					state.addCounter(targetId, -a);
				}
				break;
			}
		}
	}
	
	/**
	 * Will load the action from a defined format in a stream.
	 * @param dis
	 *   The stream you wish to load from.
	 * @throws IOException
	 */
	public abstract void load(DataInputStream dis) throws IOException;
	
	/**
	 * Runs the action for the supplied Actor.
	 * @param a
	 *   The owner of the action.
	 * @return
	 *   Status code of the action.
	 */
	public abstract int evaluate(Actor a);
	
	@Override
	public void dispose() {
		target = null;
		super.dispose();
	}
	
	/**
	 * Target actor of the action. Can be null for self (owner).
	 */
	protected Actor target;
}

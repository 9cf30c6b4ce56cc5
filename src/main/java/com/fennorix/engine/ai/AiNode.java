package com.fennorix.engine.ai;

import com.fennorix.base.lifecycle.Disposable;
import com.fennorix.engine.core.data.GameData;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.runtime.Game2;

/**
 * Base class for all AI script nodes. Shares some common functionality
 * for reading values and finding other actors.
 */
public abstract class AiNode implements Disposable {
	/**
	 * Id of the last child that findChild(Actor, short) could not find.
	 */
	private short lastMissingId;
	/**
	 * gameData is used so often in this class that is has it's own reference.
	 */
	protected GameData gameData;
	
	/**
	 * Public constructor.
	 */
	public AiNode() {
		// The GameData reference is fetched once here, so nodes must be created after Game2 holds
		// its GameData, and a later replacement is not seen.
		super();
		// Initialize gameData reference with current GameData instance.
		gameData = Game2.getInstance().getGameData();
	}
	
	@Override
	public void dispose() {
	}
	
	/**
	 * Reads a value from one of several sources. The 'byType' types are:
	 *  0, 1, 2, 5 - value held by the actor (see Actor.getValue(byte, short))
	 *  3 - system variate (see GameData.getSystemVariate(short))
	 *  4 - task (see GameData.getTask(short))
	 *  6 - goods count (see GameData.getGoods(short))
	 *  7 - always 0
	 * @param a
	 *   The actor that owns the script.
	 * @param byType
	 *   Denotes what 'type' of object holds the value of interest.
	 * @param id
	 *   Id of the value within its source.
	 * @return 
	 *   The found value, or -1 for an unknown byType.
	 */
	public final int resolveValue(Actor a, byte byType, short id) {
		int result = -1;
		
		switch(byType) {
			case 0:
			case 1:
			case 2:
			case 5: result = a.getValue(byType, id); break;
			case 3: result = gameData.getSystemVariate(id)
			  .getValue(); break;
			case 4: result = gameData.getTask(id).getValue();
			  break;
			case 6: result = gameData.getGoods(id).getCount();
			  break;
			case 7: result = 0;
			  break;
			default: break;
		}
		
		return result;
	}
	
	/**
	 * Searches the level of a specified Actor for an Actor with the given id.
	 * @param here
	 *   Actor you wish to use as an anchor.
	 * @param whichId
	 *   Identifies child you are interested in finding.
	 * @return
	 *   Null if here already has that id or nothing was found,
	 *   else the found actor.
	 */
	public final Actor findChild(Actor here, short whichId) {
		Actor result = null;
		
		// Base info slot 10 holds the actor's id.
		if(here.baseInfo[10] != whichId) {
			// Linear scan over every actor of here's level. The first actor with a matching id
			// wins, so duplicate ids resolve to the earliest in list order.
			for(Actor nextActor : here.getLevelState().getActors()) {
				if(nextActor.baseInfo[10] == whichId) {
					result = nextActor;
					break;
				}
			}
			
			// Only a failed search records the id. Asking for here's own id returns null without
			// touching lastMissingId, which fits the callers' rule that a null target means the
			// owner itself.
			if(result == null) {
				lastMissingId = whichId;
			}
		}
		
		return result;
	}
	
	/**
	 * Version of findChild used by actor-bound value types.
	 * @param actionTarget
	 *   Root actor.
	 * @param whatId
	 *   Id of the actor that is being searched.
	 * @param asType
	 *   Value type (see resolveValue(Actor, byte, short)).
	 * @return
	 *   If asType is 0, 1, 2 or 5: findChild(Actor, short)
	 *   called with supplied arguments. Result may be null.
	 *   Otherwise: Null.
	 */
	public final Actor findChildByType(Actor actionTarget, short whatId,
	  byte asType) {
		Actor result = null;
		switch(asType) {
			case 0:
			case 1:
			case 2:
			case 5:
				result = findChild(actionTarget, whatId);
				break;
			default:
				break;
		}
		return result;
	}
	
	/**
	 * Resets the node.
	 * @param a
	 *   The actor that owns the node.
	 */
	public void reset(Actor a) {
		// -1 marks that no id has been recorded as missing since the last reset.
		lastMissingId = -1;
	}
}

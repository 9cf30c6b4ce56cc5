/*
 * Goods changes go to the single game's GameData and ignore which level the writer belongs to,
 * while counter changes go to this level's own map.
 */
package com.fennorix.engine.core.level.actor;

import com.fennorix.engine.core.data.Goods;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.runtime.Game2;

/**
 * Changes goods and level counters by deltas.
 */
public final class StateWriter {
	private final LevelState level;
	
	public StateWriter(LevelState level) {
		this.level = level;
	}
	
	/**
	 * Adds delta to the count of goods id.
	 */
	public final void addGoods(short id, int delta) {
		Goods goods = Game2.getInstance().getGameData().getGoods(id);
		goods.setCount(goods.getCount() + delta);
	}
	
	/**
	 * Adds delta to the level's counter id.
	 */
	public final void addCounter(short id, int delta) {
		// merge stores delta for a new id and the sum otherwise: 5 then -2 leaves 3.
		level.counters.merge(id, delta, Integer::sum);
	}
}

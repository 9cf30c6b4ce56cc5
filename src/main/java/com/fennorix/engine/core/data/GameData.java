/*
 * Each getter stores the object it creates, so later calls with that id return the same object and
 * changes made through it last. Variables, tasks and goods keep separate maps, so one id can name
 * an entry in each.
 */
package com.fennorix.engine.core.data;

import java.util.HashMap;

/**
 * Game-wide values by id. An id not seen yet gets a new zero entry.
 */
public final class GameData {
	private final HashMap<Short, SystemVariable> variates = new HashMap<>();
	private final HashMap<Short, Task> tasks = new HashMap<>();
	private final HashMap<Short, Goods> goods = new HashMap<>();
	
	public final SystemVariable getSystemVariate(short id) {
		return variates.computeIfAbsent(id, k -> new SystemVariable());
	}
	
	public final Task getTask(short id) {
		return tasks.computeIfAbsent(id, k -> new Task());
	}
	
	public final Goods getGoods(short id) {
		return goods.computeIfAbsent(id, k -> new Goods());
	}
}

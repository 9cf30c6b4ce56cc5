/*
 * register appends to one static list shared by every system; nothing here removes entries or
 * checks duplicates, so registering twice lists a system twice.
 */
package com.fennorix.engine.core;

import com.fennorix.base.lifecycle.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the engine systems.
 */
public abstract class GameSystem implements Disposable {
	/**
	 * Systems registered as running.
	 */
	public static final List<GameSystem> running = new ArrayList<>();
	
	/**
	 * Adds system to the running systems.
	 */
	protected final void register(GameSystem system) {
		running.add(system);
	}
	
	public abstract void init();
	
	public abstract void onEvent(Object event);
	
	@Override
	public abstract void dispose();
}

/*
 * Holds one public damage value, which getTotalDamage returns unchanged.
 */
package com.fennorix.engine.core.level.actor;

/**
 * An actor's combat stats.
 */
public final class Stats {
	public int damage;
	
	public final int getTotalDamage() {
		return damage;
	}
}

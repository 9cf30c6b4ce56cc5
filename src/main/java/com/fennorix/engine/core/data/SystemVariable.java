/*
 * Holds one int, 0 at creation; setValue stores any value unchecked.
 */
package com.fennorix.engine.core.data;

/**
 * A game-wide integer variable.
 */
public final class SystemVariable {
	private int value;
	
	public final int getValue() {
		return value;
	}
	
	public final void setValue(int value) {
		this.value = value;
	}
}

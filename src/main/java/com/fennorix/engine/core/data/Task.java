/*
 * Holds one short value, 0 at creation, so progress is limited to -32768 to 32767.
 */
package com.fennorix.engine.core.data;

/**
 * A task and its progress value.
 */
public final class Task {
	private short value;
	
	public final short getValue() {
		return value;
	}
	
	public final void setValue(short value) {
		this.value = value;
	}
}

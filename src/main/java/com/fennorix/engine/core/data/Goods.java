/*
 * Holds one mutable int count, 0 at creation; setCount stores any value, negative included.
 */
package com.fennorix.engine.core.data;

/**
 * A kind of goods and the count held.
 */
public final class Goods {
	private int count;
	
	public final int getCount() {
		return count;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}
}

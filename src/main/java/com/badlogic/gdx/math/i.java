package com.badlogic.gdx.math;

/**
 * libGDX's Vector3 under its shrunk name.
 */
public class i extends Vector3 {
	/**
	 * Sets this to v.
	 */
	public i a(i v) {
		set(v);
		return this;
	}
	
	/**
	 * Normalises this.
	 */
	public i a() {
		nor();
		return this;
	}
}

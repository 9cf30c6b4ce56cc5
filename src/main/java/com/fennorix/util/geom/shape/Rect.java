/*
 * Fields are public and mutable; contains uses the shared half-open point test, and intersects
 * compares overlap extents, so rectangles that only touch at an edge do not intersect.
 */
package com.fennorix.util.geom.shape;

import com.fennorix.util.geom.Geometry;

/**
 * An integer rectangle; right and bottom edges excluded.
 */
public final class Rect {
	public int x, y, width, height;
	
	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public final boolean contains(int x, int y) {
		return Geometry.containsPoint(x, y, this.x, this.y, width, height);
	}
	
	public final boolean intersects(Rect r) {
		return intersectsArea(r.x, r.y, r.width, r.height);
	}
	
	/**
	 * Whether the overlap with the area x, y, w, h has an area above 0.
	 */
	public final boolean intersectsArea(int x, int y, int w, int h) {
		// Example: (0,0,10,10) and (10,0,5,5) give a minimum right edge of 10 and a maximum left
		// edge of 10, and 10 > 10 fails.
		return Math.min(this.x + width, x + w) > Math.max(this.x, x)
		  && Math.min(this.y + height, y + h) > Math.max(this.y, y);
	}
}

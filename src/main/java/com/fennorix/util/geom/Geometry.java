/*
 * Static helpers on int values: compare applies an operator picked by code, and containsPoint
 * tests a point against a half-open rectangle.
 */
package com.fennorix.util.geom;

/**
 * Comparison and point tests.
 */
public final class Geometry {
	private Geometry() { }
	
	/**
	 * value op operand, op 0: ==, 1: !=, 2: <, 3: <=, 4: >, 5: >=; false for any other op.
	 */
	public static boolean compare(int value, byte op, int operand) {
		switch(op) {
			case 0: return value == operand;
			case 1: return value != operand;
			case 2: return value < operand;
			case 3: return value <= operand;
			case 4: return value > operand;
			case 5: return value >= operand;
			default: return false;
		}
	}
	
	/**
	 * Whether x, y lies in the rectangle rx, ry, w, h (right and bottom edges excluded).
	 */
	public static boolean containsPoint(int x, int y, int rx, int ry, int w, int h) {
		// Example: rx 0 and w 20 accept x 0 to 19; a width or height of 0 or less accepts no
		// point.
		return rx <= x && x < rx + w && ry <= y && y < ry + h;
	}
}

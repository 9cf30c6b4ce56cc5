/*
 * Checks that Ray copies the origin and normalises the direction, that equal origins with parallel
 * directions of different lengths compare and hash equal, and the text form.
 */
package com.badlogic.gdx.math.a;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class RayTest {
	private static Vector3 v(float x, float y, float z) {
		return new Vector3(x, y, z);
	}

	@Test
	public void keepsOriginAndNormalisedDirection() {
		Ray ray = new Ray(v(1, 2, 3), v(0, 0, -2));
		assertEquals(v(1, 2, 3), ray.origin);
		assertEquals(v(0, 0, -1), ray.direction);
		Ray same = new Ray(v(1, 2, 3), v(0, 0, -5));
		assertTrue(ray.equals(same) && ray.equals(ray));
		assertEquals(ray.hashCode(), same.hashCode());
		assertFalse(ray.equals(new Ray(v(1, 2, 4), v(0, 0, -1))));
		assertFalse(ray.equals(new Ray(v(1, 2, 3), v(0, 1, 0))));
		assertFalse(ray.equals(null));
		assertFalse(ray.equals("ray"));
		// A default Ray has zero vectors, so its hash differs from one with set values.
		assertNotEquals(ray.hashCode(), new Ray().hashCode());
		assertEquals("ray [(1.0,2.0,3.0):(0.0,0.0,-1.0)]", ray.toString());
	}
}

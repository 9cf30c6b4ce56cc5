package com.badlogic.gdx.math.a;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.i;

import org.junit.Test;

public class RayTest {
	private static i v(float x, float y, float z) {
		i v = new i();
		v.set(x, y, z);
		return v;
	}

	@Test
	public void keepsOriginAndNormalisedDirection() {
		a ray = new a(v(1, 2, 3), v(0, 0, -2));
		assertEquals(v(1, 2, 3), ray.a);
		assertEquals(v(0, 0, -1), ray.b);
		a same = new a(v(1, 2, 3), v(0, 0, -5));
		assertTrue(ray.equals(same) && ray.equals(ray));
		assertEquals(ray.hashCode(), same.hashCode());
		assertFalse(ray.equals(new a(v(1, 2, 4), v(0, 0, -1))));
		assertFalse(ray.equals(new a(v(1, 2, 3), v(0, 1, 0))));
		assertFalse(ray.equals(null));
		assertFalse(ray.equals("ray"));
		assertNotEquals(ray.hashCode(), new a().hashCode());
		assertEquals("ray [(1.0,2.0,3.0):(0.0,0.0,-1.0)]", ray.toString());
	}
}

/*
 * Keeps a ray as an origin and a unit direction, copied into vectors the ray owns, so later
 * changes to the caller's vectors do not reach it. Equality, hash and text form all use just these
 * two fields.
 */
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public final class Ray implements Serializable
{
	static Vector3 tmp = new Vector3();
	/** 出发点 */
	public final Vector3 origin = new Vector3();
	public final Vector3 direction = new Vector3();

    public Ray(){}

	public Ray(Vector3 origin, Vector3 direction)
	{
		this.origin.set(origin);
		// Normalising here makes rays that differ only in direction length equal: (0,0,-2) and
		// (0,0,-5) both become (0,0,-1).
		this.direction.set(direction).nor();
	}

	public final boolean equals(Object object)
	{
		boolean bool = false;
		if (object == this)
			bool = true;
		else
        {
            if (object == null || object.getClass() != getClass())
                return bool;
        }
		Ray other = (Ray) object;
		if ((!this.direction.equals(other.direction)) || (!this.origin.equals(other.origin)))
			bool = false;
		else
			bool = true;
		return bool;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal objects hash alike; field hashes 1
	 * for direction and 2 for origin give 73*74+2 = 5404.
	 */
	public final int hashCode()
	{
		return 73 * (73 + this.direction.hashCode()) + this.origin.hashCode();
	}

	public final String toString()
	{
		return "ray [" + this.origin + ":" + this.direction + "]";
	}
}

package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.i;

import java.io.Serializable;

public final class a implements Serializable
{
	static i c = new i();
	/** 出发点 */
	public final i a = new i();
	public final i b = new i();

    public a(){}

	public a(i origin, i direction)
	{
		this.a.a(origin);
		this.b.a(direction).a();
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
		a other = (a) object;
		if ((!this.b.equals(other.b)) || (!this.a.equals(other.a)))
			bool = false;
		else
			bool = true;
		return bool;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal objects hash alike; field hashes 1
	 * for b and 2 for a give 73*74+2 = 5404.
	 */
	public final int hashCode()
	{
		return 73 * (73 + this.b.hashCode()) + this.a.hashCode();
	}

	public final String toString()
	{
		return "ray [" + this.a + ":" + this.b + "]";
	}
}

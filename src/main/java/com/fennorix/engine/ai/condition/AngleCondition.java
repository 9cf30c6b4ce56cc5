package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.runtime.Game2;

import java.io.DataInputStream;
import java.io.IOException;

public class AngleCondition extends AiCondition {
	/**
	 * Whether the camera angle is expected to be inside the range.
	 */
	private boolean payOff;
	/**
	 * 1st and 2nd indexes are lower and upper boundaries, respectively.
	 */
	private short[] range;
	
	public AngleCondition() {
		super();
		this.range = new short[2];
	}

	@Override
	public final void load(DataInputStream dis) throws IOException {
		for(int i = 0; i < range.length; i++) {
			this.range[i] = dis.readShort();
		}
		payOff = dis.readBoolean();
	}
	
	@Override
	public final void reset(Actor a) {
		super.reset(a);
	}

	@Override
	public final boolean matches(Actor a) {
		short angle = Game2.getInstance().getCameraAngle();
		// With bounds 300 and 60 the interval wraps, and angles 300 to 359 and 0 to 59 match. The
		// camera angle is expected to lie in 0 to 359.
		boolean r = false;
		/* Lower bound lesser than upper bound. */
		if(range[0] < range[1]) {
			// Half-open interval: with range 90 to 180, angle 90 matches and 180 does not.
			r = payOff == (angle >= range[0] && angle < range[1]);
		} else if(range[0] > range[1]) {
			/* Interval wraps around 0. */
			r = payOff == ((angle >= range[0] && angle < 360)
			  || (angle >= 0 && angle < range[1]));
		} else /* Equal bounds: matches the exact angle only. */ {
			r = payOff == (angle == range[0]);
		}
		return r;
	}

	@Override
	public final void dispose() {
		super.dispose();
		range = null;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}

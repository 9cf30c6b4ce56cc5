/*
 * Implements Disposable with an empty dispose, so disposing it has no effect.
 */
package com.fennorix.engine.ai;

import com.fennorix.base.lifecycle.Disposable;

/**
 * The current AI scene. Holds nothing yet.
 */
public final class AiScene implements Disposable {
	@Override
	public final void dispose() {
	}
}

/*
 * One method with no arguments or result; AiScript, AiScene and GameSystem implement it.
 */
package com.fennorix.base.lifecycle;

/**
 * Something that holds resources and releases them on dispose().
 */
public interface Disposable {
	void dispose();
}

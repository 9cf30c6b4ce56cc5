/*
 * A single callback taking a success flag and a result string.
 */
package com.fennorix.net.util;

/**
 * Receives the answer of a post: success 1 with the body, or 0 with the reason.
 */
public interface ResponseCallback{
	void onResponse(int success, String result);
}

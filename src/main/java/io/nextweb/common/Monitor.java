package io.nextweb.common;

import de.mxro.fn.Success;

import io.nextweb.promise.NextwebPromise;

/**
 * A running monitor of a node.
 */
public interface Monitor {

	/**
	 * Stopping gives a promise rather than finishing at once.
	 */
	NextwebPromise<Success> stop();

}

package io.nextweb;

import de.mxro.fn.Closure;

import io.nextweb.promise.callbacks.Callback;

/**
 * Something that stands for a node: getting it gives the node.
 */
public interface Entity {

	/**
	 * Both forms give the node. The closure form has no way to report failure.
	 */
	void get(Callback<Node> callback);

	void get(Closure<Node> callback);

}

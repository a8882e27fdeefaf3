package io.nextweb.promise.exceptions;

/**
 * Receives undefined outcomes of an operation.
 */
public interface UndefinedListener {

	/**
	 * Called when an operation met a node that is not defined.
	 */
	void onUndefined(UndefinedResult result);

}

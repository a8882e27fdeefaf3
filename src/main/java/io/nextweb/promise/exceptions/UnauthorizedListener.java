package io.nextweb.promise.exceptions;

/**
 * Receives unauthorized outcomes of an operation.
 */
public interface UnauthorizedListener {

	/**
	 * Called when access was refused, with the reason as a result.
	 */
	void onUnauthorized(UnauthorizedResult result);

}

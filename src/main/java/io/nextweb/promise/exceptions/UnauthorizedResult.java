package io.nextweb.promise.exceptions;

/**
 * An operation refused for lack of access.
 */
public interface UnauthorizedResult {

	/**
	 * The text shown by get and by the exception manager for this outcome.
	 */
	String message();

	Object origin();

}

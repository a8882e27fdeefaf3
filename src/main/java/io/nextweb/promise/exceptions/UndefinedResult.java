package io.nextweb.promise.exceptions;

/**
 * An operation on a node that is not defined.
 */
public interface UndefinedResult {

	/**
	 * The text shown by get and by the exception manager for this outcome.
	 */
	String message();

	Object origin();

}

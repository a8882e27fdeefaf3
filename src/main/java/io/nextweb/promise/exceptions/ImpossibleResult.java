package io.nextweb.promise.exceptions;

/**
 * An operation that cannot be done, with the reason given by cause.
 */
public interface ImpossibleResult {

	/**
	 * The text shown by get and by the exception manager for this outcome.
	 */
	String message();

	Object origin();

	Object cause();

}

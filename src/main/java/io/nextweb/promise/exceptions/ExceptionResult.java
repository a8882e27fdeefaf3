package io.nextweb.promise.exceptions;

/**
 * An exception together with the object that reported it.
 */
public interface ExceptionResult {

	Throwable exception();

	/**
	 * The object that reported the exception, as given to Fn.exception.
	 */
	Object origin();

}

package io.nextweb.promise.exceptions;

/**
 * Receives exceptions that occur while an operation runs.
 */
public interface ExceptionListener {

	/**
	 * Called with the exception and the object that reported it.
	 */
	void onFailure(ExceptionResult result);

}

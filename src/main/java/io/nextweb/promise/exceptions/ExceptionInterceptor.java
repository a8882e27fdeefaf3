package io.nextweb.promise.exceptions;

/**
 * Something whose exceptions can be sent to a listener instead of being thrown.
 */
public interface ExceptionInterceptor<GType> {

	/**
	 * Returns GType, so calls can be chained on the same object.
	 */
	GType catchExceptions(ExceptionListener listener);

}

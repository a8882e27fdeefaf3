package io.nextweb.promise;

import io.nextweb.promise.exceptions.ExceptionResult;

/**
 * Helpers that build promise results.
 */
public class Fn {

	/**
	 * The exception as a result reported by origin.
	 */
	public static ExceptionResult exception(final Object origin, final Throwable exception) {
		// A new result for each call, holding exactly the values given.
		return new ExceptionResult() {

			@Override
			public Throwable exception() {
				return exception;
			}

			@Override
			public Object origin() {
				return origin;
			}

		};
	}

}

/*
 * Handles outcomes that no listener caught by writing each kind to standard error: a failure with
 * its origin, the others with their message.
 */
package io.nextweb.promise.exceptions;

/**
 * Takes the outcomes that no listener caught and prints them.
 */
public class ExceptionManager implements ExceptionListener, UndefinedListener,
		UnauthorizedListener, ImpossibleListener {

	@Override
	public void onFailure(final ExceptionResult result) {
		System.err.println("Uncaught failure reported by [" + result.origin() + "]");
		// The stack trace of a failure goes to standard error as well.
		result.exception().printStackTrace();
	}

	@Override
	public void onUndefined(final UndefinedResult result) {
		System.err.println("Uncaught undefined node: " + result.message());
	}

	@Override
	public void onUnauthorized(final UnauthorizedResult result) {
		System.err.println("Uncaught unauthorized access: " + result.message());
	}

	@Override
	public void onImpossible(final ImpossibleResult result) {
		System.err.println("Uncaught impossible operation: " + result.message());
	}

}

package io.nextweb.engine.fn;

import io.nextweb.promise.DeferredPromise;
import io.nextweb.promise.NextwebPromise;
import io.nextweb.promise.exceptions.ExceptionManager;

/**
 * A promise of a number, over the same work as the given promise.
 */
public class IntegerResult extends DeferredPromise<Integer> {

	public IntegerResult(final ExceptionManager exceptionManager, final Object session,
			final NextwebPromise<Integer> promise) {
		// Shares the given promise's deferred, so requesting either one runs the same work.
		super(exceptionManager, promise.getDecoratedResult());
	}

}

package io.nextweb.operations.callbacks;

import de.mxro.fn.Closure;

import io.nextweb.promise.callbacks.Callback;
import io.nextweb.promise.exceptions.ExceptionManager;
import io.nextweb.promise.exceptions.ExceptionResult;
import io.nextweb.promise.exceptions.ImpossibleResult;
import io.nextweb.promise.exceptions.UnauthorizedResult;
import io.nextweb.promise.exceptions.UndefinedResult;

/**
 * Builds callbacks for steps inside an operation.
 */
public class CallbackFactory {

	/**
	 * A success goes to the closure, which carries the operation on; every other outcome goes to
	 * the operation's own callback.
	 */
	public static <T> Callback<T> embeddedCallback(final ExceptionManager exceptionManager,
			final Callback<?> callback, final Closure<T> closure) {
		return new Callback<T>() {

			@Override
			public void onSuccess(final T result) {
				// Exceptions thrown by the closure are not caught here, so they reach whoever
				// called onSuccess.
				closure.apply(result);
			}

			@Override
			public void onFailure(final ExceptionResult result) {
				// Each outcome other than success is passed on unchanged.
				callback.onFailure(result);
			}

			@Override
			public void onUndefined(final UndefinedResult result) {
				callback.onUndefined(result);
			}

			@Override
			public void onUnauthorized(final UnauthorizedResult result) {
				callback.onUnauthorized(result);
			}

			@Override
			public void onImpossible(final ImpossibleResult result) {
				callback.onImpossible(result);
			}
		};
	}

}

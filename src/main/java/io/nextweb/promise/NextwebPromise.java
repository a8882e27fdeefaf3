package io.nextweb.promise;

import de.mxro.fn.Closure;

import io.nextweb.promise.callbacks.Callback;
import io.nextweb.promise.exceptions.ExceptionInterceptor;
import io.nextweb.promise.exceptions.ExceptionManager;
import io.nextweb.promise.exceptions.ImpossibleListener;
import io.nextweb.promise.exceptions.UnauthorizedListener;
import io.nextweb.promise.exceptions.UndefinedListener;

/**
 * A result that is worked out when first requested. Outcomes other than success go to the
 * listener caught for them, else to the exception manager.
 */
public interface NextwebPromise<T> extends ExceptionInterceptor<NextwebPromise<T>> {

	/**
	 * Each catch method sets the one listener for its kind and returns the promise.
	 */
	NextwebPromise<T> catchImpossible(ImpossibleListener listener);

	NextwebPromise<T> catchUndefined(UndefinedListener listener);

	NextwebPromise<T> catchUnauthorized(UnauthorizedListener listener);

	ExceptionManager getExceptionManager();

	/**
	 * The Deferred whose work this promise runs.
	 */
	Deferred<T> getDecoratedResult();

	void get(Callback<T> callback);

	/**
	 * Only a success reaches the closure; other outcomes go to listeners or the manager.
	 */
	void get(Closure<T> callback);

	/**
	 * Waits for the result. An outcome that no listener takes is thrown.
	 */
	T get();

}

package io.nextweb.promise.callbacks;

import io.nextweb.promise.exceptions.ExceptionResult;
import io.nextweb.promise.exceptions.ImpossibleResult;
import io.nextweb.promise.exceptions.UnauthorizedResult;
import io.nextweb.promise.exceptions.UndefinedResult;

/**
 * Receives the outcome of an operation: its result, or why there is none.
 */
public interface Callback<T> {

	/**
	 * Which method is called tells the kind of outcome; the other four are not called for it.
	 */
	void onSuccess(T result);

	void onFailure(ExceptionResult result);

	void onUndefined(UndefinedResult result);

	void onUnauthorized(UnauthorizedResult result);

	void onImpossible(ImpossibleResult result);

}

package io.nextweb.promise;

import io.nextweb.promise.callbacks.Callback;

/**
 * The work behind a promise; it runs when get is called and reports to the callback.
 */
public interface Deferred<T> {

	/**
	 * DeferredPromise calls this at most once and keeps only the first outcome reported.
	 */
	void get(Callback<T> callback);

}

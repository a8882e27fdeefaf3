/*
 * Default listener: wraps each reported exception in a RuntimeException and throws it in the
 * thread that reports the failure.
 */
package nx.persistence.connection.map;

import io.nextweb.promise.exceptions.ExceptionListener;
import io.nextweb.promise.exceptions.ExceptionResult;

class ThrowingExceptionListener implements ExceptionListener {
	final AsyncMapStore store;

	ThrowingExceptionListener(AsyncMapStore store) {
		this.store = store;
	}

	@Override
	public void onFailure(final ExceptionResult r) {
		throw new RuntimeException(r.exception());

	}

}

/*
 * Shared put callback for AsyncMapStore: a failure goes to the store's current exception listener,
 * wrapped with this callback as its origin.
 */
package nx.persistence.connection.map;

import de.mxro.async.callbacks.SimpleCallback;

import io.nextweb.promise.Fn;

class PutCallback implements SimpleCallback {
	final AsyncMapStore store;
	
	PutCallback(AsyncMapStore store) {
		this.store = store;
	}
	
	@Override
	public void onFailure(final Throwable t) {
		store.exceptionListener.onFailure(Fn.exception(this, t));
		
	}

	@Override
	public void onSuccess() {
	}
}

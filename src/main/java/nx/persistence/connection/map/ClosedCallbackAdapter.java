/*
 * Turns the map's SimpleCallback for stop into the store's ClosedCallback, forwarding success and
 * failure one to one.
 */
package nx.persistence.connection.map;

import de.mxro.async.callbacks.SimpleCallback;

import nx.persistence.store.ClosedCallback;

class ClosedCallbackAdapter implements SimpleCallback {
	final AsyncMapStore store;
	private final ClosedCallback closedCallback;
	
	ClosedCallbackAdapter(AsyncMapStore store, ClosedCallback closedCallback) {
		this.store = store;
		this.closedCallback = closedCallback;
	}

	@Override
	public void onFailure(final Throwable t) {
		this.closedCallback.onFailure(t);
		
	}

	@Override
	public void onSuccess() {
		this.closedCallback.onSuccess();
		
	}
}

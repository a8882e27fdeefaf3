/*
 * Turns the map's SimpleCallback for commit into the store's CommitCallback, forwarding success
 * and failure one to one.
 */
package nx.persistence.connection.map;

import de.mxro.async.callbacks.SimpleCallback;

import nx.persistence.store.CommitCallback;

class CommitCallbackAdapter implements SimpleCallback {
	final AsyncMapStore store;
	private final CommitCallback commitCallback;
	
	CommitCallbackAdapter(AsyncMapStore store, CommitCallback commitCallback) {
		this.store = store;
		this.commitCallback = commitCallback;
	}

	@Override
	public void onFailure(final Throwable t) {
		this.commitCallback.onFailure(t);
		
	}

	@Override
	public void onSuccess() {
		this.commitCallback.onSuccess();
		
	}
}

/*
 * Bridges a Store close callback to the engine's WhenClosed handler. On success it calls thenDo,
 * and on failure it passes the exception on unchanged.
 */
package nx.persistence.connection;

import io.nextweb.engine.persistence.WhenClosed;

import nx.persistence.store.ClosedCallback;

class ClosedCallbackAdapter implements ClosedCallback {
	
	final StoreConnection connection;
	private final WhenClosed whenClosed;

	ClosedCallbackAdapter(final StoreConnection connection,
			final WhenClosed whenClosed) {
		super();
		this.connection = connection;
		this.whenClosed = whenClosed;
	}



	@Override
	public void onSuccess() {
		whenClosed.thenDo();
		
	}

	@Override
	public void onFailure(final Throwable exception) {		
		whenClosed.onFailure(exception);
		
	}

	

}

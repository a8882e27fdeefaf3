package nx.persistence.connection;

import io.nextweb.engine.persistence.WhenCommitted;

import nx.persistence.store.CommitCallback;

/**
 * Bridges a Store commit callback to the engine's WhenCommitted handler. Success triggers thenDo,
 * and a failure hands its exception straight to onFailure.
 */
class CommitCallbackAdapter implements CommitCallback {
	
	final StoreConnection connection;
	private final WhenCommitted whenCommitted;
	
	CommitCallbackAdapter(final StoreConnection connection,
			final WhenCommitted committed) {
		super();
		this.connection = connection;
		this.whenCommitted = committed;
	}

	@Override
	public void onSuccess() {		
		whenCommitted.thenDo();
		
	}

	@Override
	public void onFailure(final Throwable exception) {		
		whenCommitted.onFailure(exception);
		
	}

	

}

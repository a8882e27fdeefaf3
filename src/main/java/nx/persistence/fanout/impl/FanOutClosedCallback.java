package nx.persistence.fanout.impl;

import nx.persistence.store.ClosedCallback;

/**
 * Receives the first store's close: on success the second store closes and reports to the
 * caller; a failure goes to the caller at once.
 */
class FanOutClosedCallback implements ClosedCallback {

	final FanOutStore owner;
	private final ClosedCallback callback;

	FanOutClosedCallback(final FanOutStore owner, final ClosedCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		// The second store is closed only after the first succeeded, and the caller hears the
		// second store's result; if the first fails, the second is never closed.
		this.owner.second.close(this.callback);
	}

	@Override
	public void onFailure(final Throwable t) {
		this.callback.onFailure(t);
	}

}

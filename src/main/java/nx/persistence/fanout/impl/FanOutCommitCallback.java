package nx.persistence.fanout.impl;

import nx.persistence.store.CommitCallback;

/**
 * Receives the first store's commit: on success the second store commits and reports to the
 * caller; a failure goes to the caller at once.
 */
class FanOutCommitCallback implements CommitCallback {

	final FanOutStore owner;
	private final CommitCallback callback;

	FanOutCommitCallback(final FanOutStore owner, final CommitCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		this.owner.second.commit(this.callback);
	}

	@Override
	public void onFailure(final Throwable t) {
		this.callback.onFailure(t);
	}

}

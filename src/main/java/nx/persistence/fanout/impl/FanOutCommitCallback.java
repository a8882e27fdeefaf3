package nx.persistence.fanout.impl;

import nx.persistence.store.CommitCallback;

/**
 * Ignores both the success and the failure of the second store's commit.
 */
class FanOutCommitCallback implements CommitCallback {

	final FanOutStore owner;

	FanOutCommitCallback(final FanOutStore owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure(final Throwable t) {

	}

}

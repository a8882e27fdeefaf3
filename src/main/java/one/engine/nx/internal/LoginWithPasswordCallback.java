package one.engine.nx.internal;

import one.core.requests.LabeledInfo;

/**
 * Reports the outcome of a login with password to the callback of the info it was made from.
 *
 */
class LoginWithPasswordCallback implements nx.remote.callbacks.LoginWithPasswordCallback {

	private final LabeledInfo config;

	LoginWithPasswordCallback(final NxClientFactory owner, final LabeledInfo config) {
		this.config = config;
	}

	@Override
	public void onSuccess(final String sessionId) {
		// Both outcomes go unchanged to the status callback of the info given at construction.
		config.getStatus().onSuccess(sessionId);
	}

	@Override
	public void onFailure(final Throwable t) {
		config.getStatus().onFailure(t);
	}

}

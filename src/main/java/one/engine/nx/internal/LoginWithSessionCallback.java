package one.engine.nx.internal;

import one.core.requests.NamedInfo;

/**
 * Reports the outcome of a login with a session id to the callback of the info it was made from.
 *
 */
class LoginWithSessionCallback implements nx.remote.callbacks.LoginWithSessionIdCallback {

	private final NamedInfo config;

	LoginWithSessionCallback(final NxClientFactory owner, final NamedInfo config) {
		this.config = config;
	}

	@Override
	public void onSuccess(final String sessionId) {
		// Both outcomes go unchanged to the state callback of the info given at construction.
		config.getState().onSuccess(sessionId);
	}

	@Override
	public void onFailure(final Throwable t) {
		config.getState().onFailure(t);
	}

}

package one.engine.nx.internal;

import one.core.requests.RequestInfo;

/**
 * Reports the outcome of registering a user to the callback of the info it was made from.
 *
 */
class RegisterUserCallback implements nx.remote.callbacks.RegisterUserCallback {

	private final RequestInfo config;

	RegisterUserCallback(final NxClientFactory owner, final RequestInfo config) {
		this.config = config;
	}

	@Override
	public void onSuccess(final String sessionId) {
		// Both outcomes go unchanged to the callback held as the info's type.
		config.getType().onSuccess(sessionId);
	}

	@Override
	public void onFailure(final Throwable t) {
		config.getType().onFailure(t);
	}

}

package one.engine.nx.internal;

import one.core.callback.ReferenceStringCallback;
import one.core.domain.DomainContext;

/**
 * Passes the seed returned for a seed request on to the caller's callback.
 *
 */
class SeedCallback implements nx.remote.callbacks.SeedResultCallback {

	private final ReferenceStringCallback callback;

	SeedCallback(final NxClientFactory owner,
			final ReferenceStringCallback callback, final DomainContext namespace) {
		this.callback = callback;
	}

	@Override
	public void onSeeded(final String guid, final String seed) {
		// The guid and seed are passed on as given, and a failure goes to onFailure.
		callback.onSeeded(guid, seed);
	}

	@Override
	public void onSeedFailure(final Throwable t) {
		callback.onFailure(t);
	}

}

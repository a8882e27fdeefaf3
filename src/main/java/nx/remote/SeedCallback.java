/*
 * Adapts a seed request's list callback to a SeedResultCallback. Channel failures go to
 * onSeedFailure, and a successful reply must be one SeedResponse, which notifies the handler
 * itself.
 */
package nx.remote;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.callbacks.SeedResultCallback;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.seed.SeedResponse;

class SeedCallback implements ListCallback {

	private final SeedResultCallback handler;

	SeedCallback(SeedResultCallback handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onFailure(Throwable cause) {
		handler.onSeedFailure(cause);
	}

	@Override
	public void onSuccess(Object result) {
		handleResponses((List) result);
	}

	public void handleResponses(List<RemoteResponse> resp) {
		assert resp.size() == 1: "Only 1 response should be returned but received [" + resp + "]";

		// With assertions disabled, later responses are ignored and an empty list throws.
		final RemoteResponse res = resp.get(0);

		if (res instanceof SeedResponse) {
			((SeedResponse) res).notifyCallback(handler);
			return;
		}

		// Any other response is thrown from onSuccess, so it never reaches onSeedFailure.
		throw new IllegalStateException("Expected a "
				+ SeedResponse.class + " but received [" + res + "]");
	}

}

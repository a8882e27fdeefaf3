/*
 * Turns a listener's seed outcome into a response for one message and marks that request as no
 * longer pending in the owning handler.
 */
package nx.server.seed.handler;

import de.mxro.async.callbacks.ValueCallback;

import nx.remote.messages.RemoteResponse;
import nx.remote.messages.seed.v01.SeedFailureResponse;
import nx.remote.messages.seed.v01.SeededResponse;

class SeedResultCallback implements nx.remote.callbacks.SeedResultCallback {

	@Override
	public void onSeeded(String guid, String seed) {
		
		SeededResponse response = new SeededResponse(guid, seed);
		owner.pending--;
		callback.onSuccess(response);
		
	}

	@Override
	public void onSeedFailure(final Throwable t) {
		// A failure is delivered through onSuccess as a SeedFailureResponse, so the message still
		// gets a response rather than an error. pending drops first so that a waiting shutdown can
		// finish.
		owner.pending--;
		SeedFailureResponse response = new SeedFailureResponse(t);
		callback.onSuccess(response);

	}

	final SeedHandler owner;
	private final ValueCallback<RemoteResponse> callback;

	SeedResultCallback(final SeedHandler owner, final ValueCallback<RemoteResponse> callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

}

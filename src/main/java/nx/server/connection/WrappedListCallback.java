/*
 * Passes success and failure straight through to the caller's callback without changing the list;
 * it is the last step of LocalConnectionWrapper's result flow.
 */
package nx.server.connection;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteResponse;

class WrappedListCallback implements ListCallback<RemoteResponse> {
	private final ListCallback<RemoteResponse> callback;
	final LocalConnectionWrapper owner;

	public void deliver(List<RemoteResponse> value) {
		callback.onSuccess(value);
	}

	WrappedListCallback(final LocalConnectionWrapper owner,
			final ListCallback<RemoteResponse> callback) {
		this.owner = owner;
		this.callback = callback;

	}

	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(t);
	}

	@Override
	public void onSuccess(List<RemoteResponse> value) {
		deliver(value);
	}

}

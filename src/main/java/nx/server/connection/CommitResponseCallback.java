/*
 * Carries one step of the commit chain: once the commit at index from reports back, its response
 * is appended and the chain resumes at from + 1. A failed commit becomes a failure response
 * carrying the commit's id, so later commits still run and the list keeps one entry per committed
 * message.
 */
package nx.server.connection;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.async.callbacks.ValueCallback;

import java.util.List;

import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;

class CommitResponseCallback implements ValueCallback<RemoteResponse> {

	final CommitChainHandler owner;
	private final List<RemoteResponse> responseCollector;
	private final int stop;
	private final int from;
	private final List<RemoteMessage> messages;
	private final ListCallback<RemoteResponse> responseDelivery;
	private final CommitMessage cm;

	/**
	 * Both success paths end here. Appending before the next commitFrom keeps the responses in
	 * message order.
	 */
	public void onResponse(RemoteResponse value) {

		responseCollector.add(value);
		owner.commitFrom(stop, from + 1, messages, responseCollector,
				responseDelivery);
	}

	@Override
	public void onFailure(Throwable t) {
		// The failure is recorded instead of being passed to responseDelivery, which only ever
		// receives the completed list from this chain.
		responseCollector.add(ResponseFactory.instance().failure(cm.getId(), t));
		owner.commitFrom(stop, from + 1, messages, responseCollector,
				responseDelivery);
	}

	@Override
	public void onSuccess(RemoteResponse value) {
		onResponse(value);
	}

	CommitResponseCallback(final CommitChainHandler owner,
			final List<RemoteResponse> responseCollector, int stop, int from,
			final List<RemoteMessage> messages,
			final ListCallback<RemoteResponse> responseDelivery, CommitMessage cm) {
		super();
		this.owner = owner;
		this.responseCollector = responseCollector;
		this.stop = stop;
		this.from = from;
		this.messages = messages;
		this.responseDelivery = responseDelivery;
		this.cm = cm;
	}

}

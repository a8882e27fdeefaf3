/*
 * Links one seed message's answer to the rest of its batch: the answer goes to that message's
 * callback from the CallbackMap, then the handler starts the message at at + 1. Failures advance
 * the batch the same way, so one failed message never stops later ones from being handled.
 */
package nx.server.seed.handler;

import de.mxro.async.callbacks.ValueCallback;
import de.mxro.async.flow.CallbackMap;

import java.util.List;

import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

class SeedResponseCallback implements ValueCallback<RemoteResponse> {
	
	private final ValueCallback<RemoteResponse> callback;
	private final List<RemoteMessage> messages;
	private final CallbackMap<RemoteMessage, RemoteResponse> callbackMap;
	private final int at;
	final SeedHandler owner;

	public void onResponse(RemoteResponse value) {

		// Delivering before starting the next message keeps deliveries in message order.
		callback.onSuccess(value);
		owner.handleFrom(at + 1, messages, callbackMap);
	}

	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(t);
		owner.handleFrom(at + 1, messages, callbackMap);
	}

	@Override
	public void onSuccess(RemoteResponse value) {
		onResponse(value);
	}
	
	SeedResponseCallback(final SeedHandler owner, final ValueCallback<RemoteResponse> callback, int at,
			final List<RemoteMessage> messages,
			final CallbackMap<RemoteMessage, RemoteResponse> callbackMap) {
		
		super();
		this.owner = owner;
		this.callback = callback;
		this.at = at;
		this.messages = messages;
		this.callbackMap = callbackMap;
	}

}

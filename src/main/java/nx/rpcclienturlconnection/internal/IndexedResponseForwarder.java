/*
 * Sends the single response of a one-message call to two places: a shared result list at a fixed
 * position, and the callback that CallbackMap creates for the message. A failure goes only to that
 * callback, so the list slot is not written.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.async.flow.CallbackMap;

import java.util.List;

import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

class IndexedResponseForwarder implements ListCallback {

private final List results;
private final int index;
private final CallbackMap callbacks;
private final RemoteMessage message;
final UrlConnectionCore owner;

public void deliver(final List<RemoteResponse> result) {
	// Only the first response is used. The slot is written before the per-message callback runs.
	// An empty result, or an index outside results, throws IndexOutOfBoundsException.
	results.set(index, result.get(0));
	callbacks.createCallback(message).onSuccess(result.get(0));
}

@Override
public void onFailure(final Throwable t) { callbacks.createCallback(message).onFailure(t); }

@SuppressWarnings("unchecked")
@Override
public void onSuccess(final Object result) {
	deliver((List<RemoteResponse>)result);
}
IndexedResponseForwarder(final UrlConnectionCore owner, final List results, final int index, final CallbackMap callbacks, final RemoteMessage message)
{
	super();
	this.owner = owner;
	this.results = results;
	this.index = index;
	this.callbacks = callbacks;
	this.message = message;
}}

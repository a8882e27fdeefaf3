/*
 * Hands a list fixed at construction, not the list it receives, to the wrapped ListCallback once a
 * call succeeds. Failures pass through unchanged.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteResponse;

class ListResponseForwarder implements ListCallback {

private final ListCallback callback;
private final List list;
final UrlConnectionCore owner;

/**
 * The result argument is ignored. The callback always receives the list given at construction.
 */
public void deliver(final List<RemoteResponse> result)
{ callback.onSuccess(list); }

@Override
public void onFailure(final Throwable t) { callback.onFailure(t); }

@SuppressWarnings("unchecked")
@Override
public void onSuccess(final Object result) {
	deliver((List<RemoteResponse>)result);
}
ListResponseForwarder(final UrlConnectionCore owner, final ListCallback callback, final List list)
{
	super();
	this.owner = owner;
	this.callback = callback;
	this.list = list;
}}

/*
 * Bridges the executor's ShutdownListener to a service ShutdownCallback, so HttpConnector.shutdown
 * reports the executor's success or failure to its own caller unchanged.
 */
package nx.rpcclienturlconnection.internal.http;

import de.mxro.concurrency.ShutdownListener;
import de.mxro.service.callbacks.ShutdownCallback;

class ShutdownAdapter implements ShutdownListener {

private final ShutdownCallback callback;
final HttpConnector owner;

@Override
public void onSuccess() { callback.onSuccess(); }

@Override
public void onFailure(final Throwable t) { callback.onFailure(t); }
ShutdownAdapter(final HttpConnector owner, final ShutdownCallback callback)
{
	super();
	this.owner = owner;
	this.callback = callback;
}}

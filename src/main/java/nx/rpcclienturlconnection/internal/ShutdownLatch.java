/*
 * Waits for a fixed number of outcomes, given as remaining, then reports the combined result to
 * one ShutdownCallback. onCompleted maps to success and onFailed to failure.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.async.flow.CallbackLatch;
import de.mxro.service.callbacks.ShutdownCallback;

class ShutdownLatch extends CallbackLatch {

private final ShutdownCallback callback;
final UrlConnectionCore owner;

@Override
public void onCompleted() { callback.onSuccess(); }

@Override
public void onFailed(final Throwable t) { callback.onFailure(t); }
ShutdownLatch(final UrlConnectionCore owner, final int remaining, final ShutdownCallback callback) {
	super(remaining);
	this.owner = owner;
	this.callback = callback;
}}

/*
 * Adapts a ShutdownCallback onto a CallbackLatch, so each success or failure of one shutdown is
 * registered on the shared latch. ShutdownLatch is one such latch.
 */
package nx.rpcclienturlconnection.internal;

import de.mxro.async.flow.CallbackLatch;
import de.mxro.service.callbacks.ShutdownCallback;

class LatchShutdownCallback implements ShutdownCallback {

private final CallbackLatch latch;
final UrlConnectionCore owner;

@Override
public void onFailure(final Throwable t) { latch.registerFail(t); }

@Override
public void onSuccess() { latch.registerSuccess(); }
LatchShutdownCallback(final UrlConnectionCore owner, final CallbackLatch latch)
{
	super();
	this.owner = owner;
	this.latch = latch;
}}

/*
 * Chains PartitioningHandler's shutdown: after the primary handler shuts down successfully, it
 * shuts down the secondary with the caller's callback. A primary failure goes straight to the
 * caller, and the secondary is then not shut down.
 */
package nx.server.internal.handlers;

import de.mxro.service.callbacks.ShutdownCallback;

class PartitioningShutdownCallback implements ShutdownCallback {
	private final de.mxro.service.callbacks.ShutdownCallback callback;
    final PartitioningHandler outer;

    PartitioningShutdownCallback(PartitioningHandler partitioningHandler,
	    final de.mxro.service.callbacks.ShutdownCallback callback) {
	this.outer = partitioningHandler;
	this.callback = callback;
    }

    @Override
    public void onSuccess() {
	outer.shutdownSecondary(callback);
    }

    @Override
    public void onFailure(final Throwable cause) {
	callback.onFailure(cause);
    }
}

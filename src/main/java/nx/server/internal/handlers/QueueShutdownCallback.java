/*
 * Continues RequestQueueHandler's shutdown after the delegate has shut down: on success the
 * handler stops its scheduler and then its executor. On failure the caller gets the cause, and
 * neither the scheduler nor the executor is shut down.
 */
package nx.server.internal.handlers;

import de.mxro.service.callbacks.ShutdownCallback;

class QueueShutdownCallback implements ShutdownCallback {
	private final de.mxro.service.callbacks.ShutdownCallback callback;
    final RequestQueueHandler outer;

    QueueShutdownCallback(RequestQueueHandler requestQueueHandler,
	    final de.mxro.service.callbacks.ShutdownCallback callback) {
	this.outer = requestQueueHandler;
	this.callback = callback;
    }

    @Override
    public void onSuccess() {
	outer.shutdownQueue(callback);
    }

    @Override
    public void onFailure(final Throwable cause) {
	callback.onFailure(cause);
    }
}

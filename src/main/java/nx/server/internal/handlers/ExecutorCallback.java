/*
 * Passes the outcome of shutting down the result executor straight to the caller's shutdown
 * callback. It is the last step of RequestQueueHandler's shutdown chain.
 */
package nx.server.internal.handlers;

import de.mxro.concurrency.SimpleCallback;

class ExecutorCallback implements SimpleCallback {
	private final de.mxro.service.callbacks.ShutdownCallback callback;
    final RequestQueueHandler outer;

    ExecutorCallback(RequestQueueHandler requestQueueHandler,
	    final de.mxro.service.callbacks.ShutdownCallback callback) {
	this.outer = requestQueueHandler;
	this.callback = callback;
    }

    @Override
    public void onSuccess() {
	callback.onSuccess();
    }

    @Override
    public void onFailure(final Throwable cause) {
	callback.onFailure(cause);

    }
}

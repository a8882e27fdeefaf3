/*
 * Runs on RequestQueueHandler's executor to hand a delegate failure or a timeout error to the
 * pending request's callback, so that callback runs on the executor and not inside the delegate's
 * or timer's call.
 */
package nx.server.internal.handlers;

import nx.remote.requests.PendingRequest;

class FailureNotifier implements Runnable {
	private final Throwable cause;
    final RequestQueueHandler outer;

    private final PendingRequest request;

    FailureNotifier(RequestQueueHandler requestQueueHandler,
	    PendingRequest request, final Throwable cause) {
	this.outer = requestQueueHandler;
	this.request = request;
	this.cause = cause;
    }

    @Override
    public void run() {
	request.callback.onFailure(cause);
    }
}

/*
 * Runs on RequestQueueHandler's executor to hand the delegate's responses to the pending request's
 * callback, so that callback runs on the executor and not inside the delegate's call.
 */
package nx.server.internal.handlers;

import java.util.List;

import nx.remote.requests.PendingRequest;

class SuccessNotifier implements Runnable {
	private final List responses;
    final RequestQueueHandler outer;

    private final PendingRequest request;

    SuccessNotifier(RequestQueueHandler requestQueueHandler,
	    PendingRequest request, final List responses) {
	this.outer = requestQueueHandler;
	this.request = request;
	this.responses = responses;
    }

    @Override
    public void run() {
	request.callback.onSuccess(responses);
    }
}

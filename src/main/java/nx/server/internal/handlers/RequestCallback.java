/*
 * Receives the delegate's result for one dispatched request. It acts only when request.complete()
 * returns true, the same check TimeoutTask makes, so a result arriving after the timeout has
 * already failed the request is dropped.
 */
package nx.server.internal.handlers;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteResponse;
import nx.remote.requests.PendingRequest;

/**
 * Passes the delegate's result on to the pending request and signals
 * completion.
 * 
 * 
 */
class RequestCallback implements ListCallback<RemoteResponse> {

    final RequestQueueHandler outer;
    private final PendingRequest request;
    private final Runnable timeoutTask;
    private final CompletionListener completion;

    RequestCallback(RequestQueueHandler requestQueueHandler,
	    PendingRequest request, Runnable timeoutTask,
	    CompletionListener callback) {
	super();
	this.outer = requestQueueHandler;
	this.request = request;
	this.timeoutTask = timeoutTask;
	this.completion = callback;
    }

    public void handleResponses(final List<RemoteResponse> responses) {
	if (!request.complete()) {
	    return;
	}
	// Sets the watcher's completed flag before delivery, so the pending TimeoutTask cannot also
	// fail a request that has just been answered. This task is null when no timeout was armed.
	if (timeoutTask != null) {
	    timeoutTask.run();

	}

	outer.deliverResponses(request, responses);
	// Lets the scheduler move on to the next request; without this call the worker pass that
	// started the request is never marked done.
	completion.onComplete();
    }

    @Override
    public void onFailure(final Throwable cause) {
	if (!request.complete()) {
	    return;
	}
	if (timeoutTask != null) {
	    timeoutTask.run();
	}
	outer.deliverFailure(request, cause);
	completion.onComplete();
    }

    @Override
    public void onSuccess(final List<RemoteResponse> param) {
	handleResponses(param);

    }
}

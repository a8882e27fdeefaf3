/*
 * processRequest creates a new watcher for each request when CoreUtils is enabled. The TimeoutTask
 * and CancelTimeout made by armTimeout share its completed flag, which is volatile because the
 * answer's thread writes it and the timer's thread reads it.
 */
package nx.server.internal.handlers;

import nx.remote.requests.PendingRequest;

/**
 * Fails a request that is not answered within 15 seconds; running the returned
 * task cancels this.
 */
class TimeoutWatcher {
	volatile boolean completed;
	final RequestQueueHandler outer;

	TimeoutWatcher(RequestQueueHandler outer) {
		this.outer = outer;
		completed = false;
	}

	public Runnable armTimeout(final PendingRequest pending, final CompletionListener completion) {
		// The error is built when the timeout is armed, so it carries the request's text and, as
		// its cause, the creationStack held at that moment.
		final Exception timeoutError = new Exception("Server took longer than 15 s to answer request.\n  Request: ["
				+ pending + "].\n" + "\n"
				+ " --- Appended in stack trace most recently requested message ---\n", outer.creationStack);
		outer.environment.timer().scheduleOnce(15000,
				new TimeoutTask(this,pending, completion, timeoutError));
		
		return new CancelTimeout(this);

	}

}

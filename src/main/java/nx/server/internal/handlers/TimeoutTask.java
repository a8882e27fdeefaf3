package nx.server.internal.handlers;

import nx.remote.requests.PendingRequest;

class TimeoutTask implements Runnable {
	private final PendingRequest request;
	final TimeoutWatcher outer;
	private final Throwable timeoutError;
	private final CompletionListener completion;

	TimeoutTask(TimeoutWatcher outer, PendingRequest request, CompletionListener completion, Throwable timeoutError) {
		this.outer = outer;
		this.request = request;
		this.completion = completion;
		this.timeoutError = timeoutError;
	}
	@Override
	public void run() {
		// Does nothing once cancelled or answered; otherwise it fails the request and lets the
		// queue go on, so a late answer is dropped.
		if (!outer.completed && request.complete()) {
			outer.outer.deliverFailure(request, timeoutError);
			completion.onComplete();
		}

	}

}

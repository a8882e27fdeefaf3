package nx.server.internal.handlers;

import nx.remote.requests.PendingRequest;

class TimeoutTask implements Runnable {
	private final PendingRequest request;
	final TimeoutWatcher outer;
	private final Throwable timeoutError;

	TimeoutTask(TimeoutWatcher outer, PendingRequest request, Throwable timeoutError) {
		this.outer = outer;
		this.request = request;
		this.timeoutError = timeoutError;
	}
	@Override
	public void run() {
		// Does nothing once cancelled; otherwise it fails the request and then also throws the
		// same error out of run().
		if (!outer.completed) {
			request.callback.onFailure(timeoutError);
			throw new RuntimeException(timeoutError);
		}

	}

}

/*
 * Reports a server error for a commit request. Execute only hands the error to the worker's
 * callback; the request's handler is not called here.
 */
package nx.sync.internal.syncworker.responses;

import nx.sync.internal.syncworker.SyncWorker;

/**
 * The server could not process the version.
 */
public class FailureResponse extends CommitOperation {

	private final Throwable error;

	public FailureResponse(final CommitRequest request, final Throwable error) {
		super(request);
		this.error = error;
	}

	@Override
	public void execute(final SyncWorker worker, final Callback callback) {
		callback.onFailure(error);
	}

}

/*
 * Passes the server's refusal of a commit, with its observer and message, to the request's
 * handler, then reports success to the worker's callback; the refusal does not count as a failure
 * of the operation.
 */
package nx.sync.internal.syncworker.responses;

import nx.sync.SyncObserver;
import nx.sync.internal.syncworker.SyncWorker;

/**
 * The server did not accept the version from this client.
 */
public class UnauthorizedOperation extends CommitOperation {

	private final SyncObserver observer;
	private final String message;

	public UnauthorizedOperation(final CommitRequest request, final SyncObserver observer, final String message) {
		super(request);
		this.observer = observer;
		this.message = message;
	}

	@Override
	public void execute(final SyncWorker worker, final Callback callback) {
		getRequest().getHandler().onUnauthorized(observer, message);
		callback.onSuccess();
	}

}

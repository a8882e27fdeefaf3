package nx.sync.internal.syncworker.responses;

import nx.sync.internal.syncworker.SyncWorker;

/**
 * The version was based on more versions than the server has: it is sent again on the versions
 * known now.
 */
public class CommitApplyOperation extends CommitOperation {

	public CommitApplyOperation(final CommitRequest request) {
		super(request);
	}

	@Override
	public void execute(final SyncWorker worker, final Callback callback) {
		worker.resend(getRequest());
		callback.onSuccess();
	}

}

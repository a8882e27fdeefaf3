package nx.sync.internal.syncworker.responses;

import nx.sync.internal.syncworker.SyncWorker;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * The server's answer to one commit request, carried out by the worker in request order.
 */
public abstract class CommitOperation implements Operation {

	private final CommitRequest request;

	public CommitOperation(final CommitRequest request) {
		this.request = request;
	}

	public CommitRequest getRequest() {
		return request;
	}

	@Override
	public ChainedVersionData getVersion() {
		return request.getVersion();
	}

	/**
	 * Each implementation shown ends with exactly one call to the callback: onFailure for
	 * FailureResponse, onSuccess for the others.
	 */
	public abstract void execute(SyncWorker worker, Callback callback);

}

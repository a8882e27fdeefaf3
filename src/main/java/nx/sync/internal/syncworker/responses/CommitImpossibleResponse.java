/*
 * Undoes a committed version the server refused. Its undo statement runs on the worker's versioned
 * network, the version leaves its node's chain and a REVERTED result is dispatched. The request's
 * handler then learns which version failed and why, and the worker's callback succeeds.
 */
package nx.sync.internal.syncworker.responses;

import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.process.OperationUtils;
import nx.sync.internal.syncworker.reverts.RevertStatus;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * The version does not apply on the server: the local change is undone and its version dropped.
 */
public class CommitImpossibleResponse extends CommitOperation {

	private final ChainedVersionData failedVersion;
	private final ValidationMessage message;

	public CommitImpossibleResponse(final CommitRequest request, final ChainedVersionData failedVersion,
			final ValidationMessage message) {
		super(request);
		this.failedVersion = failedVersion;
		this.message = message;
	}

	@Override
	public void execute(final SyncWorker worker, final Callback callback) {
		final VersionedNetwork versions = worker.getContext().getVersions();
		OperationUtils.createRequest(getRequest(), worker);
		// The undo goes through execute, not commit, so undoing records no new version; remove
		// then drops the refused version, and the node's chain head becomes the version before it.
		versions.execute(getVersion().getUndoStatement());
		versions.remove(getVersion());
		OperationUtils.dispatchResult(getRequest(), worker, RevertStatus.REVERTED);
		getRequest().getHandler().onValidationFailed(failedVersion, message);
		callback.onSuccess();
	}

}

/*
 * Records a commit the server accepted. Execute builds the confirmed version, stores it in the
 * worker's version cache under the node and tells the request's handler, passing along the sent
 * version reference.
 */
package nx.sync.internal.syncworker.responses;

import nx.core.nodes.v01.Reference;
import nx.sync.internal.syncworker.SyncWorker;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * The server linked the version: its version becomes the latest server version known for the
 * node.
 */
public class SuccessfulCommitOperation extends CommitOperation {

	private final ChainedVersionData appliedVersion;
	private final Reference<ChainedVersionData> serverVersion;
	/**
	 * The version number the server assigned; it is used in place of the applied version's own
	 * number.
	 */
	private final int number;
	private final Reference<ChainedVersionData> sentVersion;

	public SuccessfulCommitOperation(final CommitRequest request, final ChainedVersionData appliedVersion,
			final Reference<ChainedVersionData> serverVersion, final int number,
			final Reference<ChainedVersionData> sentVersion) {
		super(request);
		this.appliedVersion = appliedVersion;
		this.serverVersion = serverVersion;
		this.number = number;
		this.sentVersion = sentVersion;
	}

	@Override
	public void execute(final SyncWorker worker, final Callback callback) {
		// Keeps the applied version's node and statements but takes the server's address and
		// number, so the cached version equals any version at the server's address, since versions
		// compare by address.
		final ChainedVersionData confirmed = new ChainedVersionData(serverVersion.getAddress(), appliedVersion.getNode(),
				appliedVersion.getDoStatement(), appliedVersion.getUndoStatement(), number);
		worker.getVersionCache().store(appliedVersion.getNode(), confirmed);
		getRequest().getHandler().onNodeLoaded(confirmed, sentVersion);
		callback.onSuccess();
	}

}

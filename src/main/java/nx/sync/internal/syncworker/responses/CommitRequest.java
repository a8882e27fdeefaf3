package nx.sync.internal.syncworker.responses;

import nx.sync.grammars.NetworkSyncHandler;
import nx.sync.grammars.NodeDescription;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A local version to be sent to the server, with the handler that is told the outcome.
 */
public class CommitRequest implements Operation {

	private final ChainedVersionData version;
	private final NodeDescription newNode;
	private final NetworkSyncHandler handler;

	public CommitRequest(final ChainedVersionData version, final NetworkSyncHandler handler) {
		this.version = version;
		// Each request gets its own fresh NodeDescription.
		this.newNode = new NodeDescription();
		this.handler = handler;
	}

	@Override
	public ChainedVersionData getVersion() {
		return version;
	}

	public NodeDescription getNewNode() {
		return newNode;
	}

	public NetworkSyncHandler getHandler() {
		return handler;
	}

}

package nx.sync.internal.syncworker.reverts;

import nx.sync.grammars.NodeDescription;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A local version whose change is to be undone.
 */
public class RevertRequest {

	private final ChainedVersionData version;

	public RevertRequest(final ChainedVersionData version, final NodeDescription node) {
		this.version = version;
	}

	public ChainedVersionData getVersion() {
		return version;
	}

}

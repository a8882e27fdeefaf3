package nx.sync.internal.syncworker.reverts;

import nx.versions.nodes.v01.ChainedVersionData;

/**
 * How the revert of a local version was settled.
 */
public class RevertResult {

	private final ChainedVersionData version;

	public RevertResult(final ChainedVersionData version, final RevertStatus status) {
		this.version = version;
	}

	public ChainedVersionData getVersion() {
		return version;
	}

}

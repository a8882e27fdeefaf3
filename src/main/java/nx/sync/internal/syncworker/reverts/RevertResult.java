package nx.sync.internal.syncworker.reverts;

import nx.versions.nodes.v01.ChainedVersionData;

/**
 * How the revert of a local version was settled.
 */
public class RevertResult {

	private final ChainedVersionData version;
	private final RevertStatus status;

	public RevertResult(final ChainedVersionData version, final RevertStatus status) {
		this.version = version;
		this.status = status;
	}

	public ChainedVersionData getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "RevertResult(" + version + ", " + status + ")";
	}

}

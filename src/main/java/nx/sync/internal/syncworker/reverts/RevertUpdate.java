package nx.sync.internal.syncworker.reverts;

import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A version applied in place of the one a revert request is for.
 */
public class RevertUpdate {

	private final RevertRequest request;
	private final ChainedVersionData appliedVersion;

	public RevertUpdate(final RevertRequest request, final ChainedVersionData appliedVersion) {
		this.request = request;
		this.appliedVersion = appliedVersion;
	}

	public RevertRequest getRequest() {
		return request;
	}

	@Override
	public String toString() {
		return "RevertUpdate(" + request + ", " + appliedVersion + ")";
	}

}

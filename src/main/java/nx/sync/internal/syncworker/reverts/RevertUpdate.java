package nx.sync.internal.syncworker.reverts;

import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A version applied in place of the one a revert request is for.
 */
public class RevertUpdate {

	private final RevertRequest request;

	public RevertUpdate(final RevertRequest request, final ChainedVersionData appliedVersion) {
		this.request = request;
	}

	public RevertRequest getRequest() {
		return request;
	}

}

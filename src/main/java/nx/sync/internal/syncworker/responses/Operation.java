package nx.sync.internal.syncworker.responses;

import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Something the worker does for one committed version.
 */
public interface Operation {

	public ChainedVersionData getVersion();

}

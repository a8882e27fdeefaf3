/*
 * Pairs a chained version with its relative version, in the list a strategy gets for conflicts.
 */
package nx.sync.callbacks;

import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public interface PendingVersion 
{
	public ChainedVersionData getChainedVersion();
	public RelativeVersionData getRelativeVersion();
}

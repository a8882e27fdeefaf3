/*
 * Receives the chained versions and versioned node trees collected for a requested node, then a
 * completion signal; errors and denied access arrive through ErrorHandler.
 */
package nx.sync.callbacks;

import java.util.List;

import nx.core.utils.lighttree.TreeNode;
import nx.sync.handlers.ErrorHandler;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

public interface ConflictCallback extends ErrorHandler
{
	void onNodesCollected( List<ChainedVersionData> versions, List<TreeNode<VersionedNode>> trees );

	void onDone();
}

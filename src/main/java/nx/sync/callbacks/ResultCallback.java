/*
 * Receives each resolved versioned node tree for a reference, or the reference that turned out
 * undefined; errors arrive through ErrorHandler.
 */
package nx.sync.callbacks;

import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.handlers.ErrorHandler;
import nx.sync.nodes.v01.VersionedNode;

public interface ResultCallback<GType>  extends ErrorHandler
{
	public void onNode(TreeNode<VersionedNode> node);

	public void onUndefined( Reference<?> reference );
}

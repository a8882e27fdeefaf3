/*
 * Starts an append expression either on a plain node or on a tree.
 */
package nx.core.grammars.network;

import nx.core.domain.Tree;

public class NetworkEntry {

	public <GNode> NodeAppender<GNode> onNode(GNode node) {
		return new NodeAppender<>(node);
	}

	public TreeAppender onTree(Tree<?> tree) {
		return new TreeAppender(tree);
	}
}

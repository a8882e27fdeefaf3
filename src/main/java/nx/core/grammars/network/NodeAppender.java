/*
 * Keeps the target node from NetworkEntry.onNode and builds an AppendStatement that adds a given
 * node to it.
 */
package nx.core.grammars.network;

import nx.core.statements.v01.AppendStatement;

public class NodeAppender<GNode> {

	// #########################################################################
	// # Fields

	private final GNode node;

	// #########################################################################
	// # Methods

	/**
	 *
	 * @param node to append.
	 * @return statement.
	 */
	public AppendStatement append(Object node) {
		// Only the node to append is checked; the stored target may be null.
		if (node == null) {
			throw new IllegalArgumentException("Node, which is to be appended to, cannot be null.");
		}
		// The appended node goes first and the target second, the same order TreeAppender uses.
		return new AppendStatement(node, this.node);
	}

	// #########################################################################
	// # Constructor

	public NodeAppender(GNode node) {
		this.node = node;
	}
}

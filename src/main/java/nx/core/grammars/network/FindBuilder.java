/*
 * Second step of a find expression: FindEntry.findIn stores the tree, and find pairs it with the
 * sought node into a statement listing FoundNode results.
 */
package nx.core.grammars.network;

import java.util.List;

import nx.core.domain.Tree;
import nx.core.nodes.v01.FoundNode;
import nx.core.statements.NetworkStatement;
import nx.core.statements.v01.FindStatement;

public class FindBuilder {

	// #########################################################################
	// # Fields

	private final Tree<?> tree;

	// #########################################################################
	// # Methods

	public NetworkStatement<List<FoundNode>> find(Object node) {
		return new FindStatement(node, this.tree);
	}

	// #########################################################################
	// # Constructor

	public FindBuilder(Tree<?> tree) {
		// Neither the tree nor the sought node is checked for null.
		this.tree = tree;
	}
}

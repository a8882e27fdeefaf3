/*
 * Keeps the tree from NetworkEntry.onTree and builds an append statement that targets it.
 */
package nx.core.grammars.network;

import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.statements.IsModifiying;
import nx.core.statements.v01.AppendStatement;

public class TreeAppender {

	// #########################################################################
	// # Fields

	/**
	 * Tree, that should be manipulated.
	 */
	private final Tree<?> tree;

	/**
	 * Unlike NodeAppender, a null node is not rejected here; callers see the statement only as
	 * IsModifiying of TreeResult.
	 */
	public IsModifiying<TreeResult> append(Object node) {
		return new AppendStatement(node, this.tree);
	}

	public TreeAppender(Tree<?> tree) {
		this.tree = tree;
	}
}

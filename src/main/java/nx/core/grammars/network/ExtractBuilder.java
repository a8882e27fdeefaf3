/*
 * Second step of an extract expression: keeps the start node given to ExtractEntry.startingAt and,
 * given a source tree, builds a statement whose result is a Tree of the start node's type.
 */
package nx.core.grammars.network;

import nx.core.domain.Tree;
import nx.core.statements.NetworkStatement;
import nx.core.statements.v01.ExtractStatement;

public class ExtractBuilder<GType> {

	// #########################################################################
	// # Fields

	private final GType startNode;

	// #########################################################################
	// # Methods

	public NetworkStatement<Tree<GType>> extractFrom(Tree<?> tree) {
		return new ExtractStatement<>(this.startNode, tree);
	}

	// #########################################################################
	// # Constructor

	public ExtractBuilder(GType startNode) {
		// ExtractEntry.startingAt rejects null before calling here; direct callers get no check.
		this.startNode = startNode;
	}
}

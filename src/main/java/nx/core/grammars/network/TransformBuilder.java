package nx.core.grammars.network;

import nx.core.domain.Transformer;
import nx.core.domain.Tree;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.TransformEveryNodeStatement;

public class TransformBuilder {

	// #########################################################################
	// # Fields

	/**
	 * Transformer which is used in this transformation.
	 */
	private final Transformer transformer;

	// #########################################################################
	// # Methods

	/**
	 * @param node root node, in which is to be applied.
	 * @return statement.
	 */
	public InternalNetworkStatement<Tree<?>> apply(Object node) {
		// The given node is the root at which the transformer is applied to every node; the result
		// is a tree.
		return new TransformEveryNodeStatement(node, this.transformer);
	}

	// #########################################################################
	// # Constructor

	public TransformBuilder(Transformer transformer) {
		this.transformer = transformer;
	}
}

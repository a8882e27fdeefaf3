/*
 * Query that turns a node into a reference against a tree result. Addressable nodes are referenced
 * straight from themselves. Any other node must already be defined in the tree, and its id plus
 * its runtime class give a typed reference.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.domain.TreeResult;
import nx.core.nodes.v01.Reference;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

public class GetNodeReferenceStatement<GType> implements Serializable, InternalNetworkStatement<Reference<GType>>,
		IsQuery, HasNode<GType> {

	private static final long serialVersionUID = 1L;
	private final GType node;

	@Override
	public Reference<GType> apply(final TreeResult treeResult) {
		if (node instanceof Addressable) {
			// Addressable nodes are referenced directly, without checking
			// whether they are defined in the network.
			return (Reference<GType>) (Reference<?>) NodeLookup.referenceFor((Addressable) node);
		}
		// This check runs only when assertions are enabled; with them off, an undefined node goes
		// to idOf unchecked.
		assert treeResult.isDefined(node) : "Cannot define reference for node [" + node
				+ "]. The node is not defined in network [" + treeResult + "]";
		return (Reference<GType>) NodeLookup.referenceTyped(treeResult.idOf(node), node.getClass());
	}

	public GetNodeReferenceStatement(final GType node) {
		this.node = node;
	}

	@Override
	public GType getNode() {
		return node;
	}
}

/*
 * Builds a statement yielding a typed Reference to a node, rejecting null through Require.notNull
 * before construction.
 */
package nx.core.grammars.network;

import nx.core.nodes.v01.Reference;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.GetNodeReferenceStatement;
import nx.core.utils.Require;

public class NodeReferenceQuery {

	public <GPType> InternalNetworkStatement<Reference<GPType>> referenceOf(GPType node) {
		Require.notNull(node);

		return new GetNodeReferenceStatement<>(node);
	}

}

/*
 * Builds a statement yielding a node's id string; the node is not null-checked.
 */
package nx.core.grammars.network;

import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.GetNodeIdStatement;

public class NodeIdQuery {

	public InternalNetworkStatement<String> nodeIdOf(Object node) {
		return new GetNodeIdStatement(node);
	}
}

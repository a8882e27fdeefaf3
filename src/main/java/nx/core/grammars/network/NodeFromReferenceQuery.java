/*
 * Builds a statement resolving a Reference back to its node; the result type follows the
 * reference's type parameter.
 */
package nx.core.grammars.network;

import nx.core.nodes.v01.Reference;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.GetNodeFromReferenceStatement;

public class NodeFromReferenceQuery {

	public <GPType> InternalNetworkStatement<GPType> nodeOf(Reference<GPType> reference) {
		return new GetNodeFromReferenceStatement<>(reference);
	}

}

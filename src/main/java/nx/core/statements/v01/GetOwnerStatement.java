/*
 * Query that asks the tree result for the owner of one node and returns it as a plain Object; the
 * node is stored as given, without a null check, and is also returned by getNode.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

public class GetOwnerStatement implements Serializable, InternalNetworkStatement<Object>, IsQuery,
		HasNode<Object> {

	private static final long serialVersionUID = 1L;
	private final Object ofNode;

	@Override
	public Object apply(final TreeResult treeResult) {
		return treeResult.ownerOf(ofNode);
	}

	public GetOwnerStatement(final Object ofNode) {
		this.ofNode = ofNode;
	}

	@Override
	public Object getNode() {
		return ofNode;
	}
}

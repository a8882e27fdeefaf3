/*
 * Query that asks a tree result whether a node is defined in it; the node is stored as given and
 * is the subject returned by getNode.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

public class IsDefinedStatement implements Serializable, InternalNetworkStatement<Boolean>,
		IsQuery, HasNode<Object> {

	private static final long serialVersionUID = 1L;
	private final Object node;

	public IsDefinedStatement(final Object node) {
		this.node = node;
	}

	@Override
	public Boolean apply(final TreeResult treeResult) {
		return treeResult.isDefined(node);
	}

	@Override
	public Object getNode() {
		return node;
	}
}

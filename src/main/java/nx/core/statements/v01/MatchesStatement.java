/*
 * Query asking a tree result whether a node matches another object. Both are null-checked on
 * construction, and only the first is exposed as the statement's node.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;
import nx.core.utils.Require;

public class MatchesStatement implements Serializable, InternalNetworkStatement<Boolean>, IsQuery,
		HasNode<Object> {

	private static final long serialVersionUID = 1L;
	private final Object node;
	private final Object with;

	public MatchesStatement(final Object node, final Object with) {
		Require.notNull(node);
		Require.notNull(with);
		this.node = node;
		this.with = with;
	}

	@Override
	public Boolean apply(final TreeResult treeResult) {
		return treeResult.matches(node, with);
	}

	@Override
	public Object getNode() {
		return node;
	}
}

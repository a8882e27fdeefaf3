/*
 * Query that passes one stored node id to the tree result's reference check and returns its
 * answer; the id is kept without a null check.
 */
package nx.core.statements.v01;

import nx.core.domain.TreeResult;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

public class IsReferenceStatement implements InternalNetworkStatement<Boolean>,
		IsQuery {

	private static final long serialVersionUID = 1L;
	private final String nodeId;

	public IsReferenceStatement(final String nodeId) {
		this.nodeId = nodeId;
	}

	@Override
	public Boolean apply(final TreeResult treeResult) {
		return treeResult.isReference(nodeId);
	}

	public String getNodeId() {
		return nodeId;
	}
}

/*
 * Builds a statement that fetches a node's children, rejecting a null node when the statement is
 * created rather than when it runs.
 */
package nx.core.grammars.network;

import common.validation.Checks;

import java.util.List;

import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.GetChildrenStatement;

public class ChildQuery {

	public InternalNetworkStatement<List<Object>> childrenOf(Object node) {
		Checks.checkNotNull(node, "Cannot create a getChildren Statement for node <null>.");
		return new GetChildrenStatement(node);
	}
}

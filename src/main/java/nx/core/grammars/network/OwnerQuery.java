/*
 * Builds a statement yielding the owner of a node, rejecting a null node when the statement is
 * created.
 */
package nx.core.grammars.network;

import common.validation.Checks;

import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.GetOwnerStatement;

public class OwnerQuery {

	public InternalNetworkStatement<Object> ownerOf(Object node) {
		Checks.checkNotNull(node, "Cannot create a getOwner Statement for node <null>.");
		return new GetOwnerStatement(node);

	}
}

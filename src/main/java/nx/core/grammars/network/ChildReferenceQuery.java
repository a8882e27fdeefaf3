/*
 * Turns an Addressable node into a statement that yields its children's references as strings,
 * handing the statement the reference NodeLookup.referenceFor computes rather than the node
 * itself.
 */
package nx.core.grammars.network;

import common.validation.Checks;

import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.GetChildrenReferencesStatement;

public class ChildReferenceQuery {

	public InternalNetworkStatement<List<String>> childReferencesOf(Addressable addressable) {
		// A null is rejected before NodeLookup.referenceFor sees it.
		Checks.checkNotNull(addressable, "Cannot create a getChildren Statement for node <null>.");
		return new GetChildrenReferencesStatement(NodeLookup.referenceFor(addressable));
	}
}

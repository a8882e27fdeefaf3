/*
 * Keeps the node to remove and, on build(), turns it into a managed statement using the remove
 * grammar's fromNetwork form.
 */
package nx.persistence.builder;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;

public class RemoveFromNetworkBuilder {
	private final Addressable node;

	/**
	 * Each call builds a new statement from the same node.
	 */
	public ModifyingStatement build() {
		return new ManagedRemoveFromNetworkStatement(NetworkGrammarFactory.removeGrammar().from(node).fromNetwork());			
	}

	public RemoveFromNetworkBuilder(Addressable toRemove) {
		super();
		this.node = toRemove;
	}
	
}

/*
 * Holds the node whose connection is removed; from() names the other node and builds the
 * statement.
 */
package nx.persistence.builder;

import nx.core.Addressable;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedRemoveConnectionStatement;

public class RemoveConnectionBuilder {
	private final Addressable node;

	public RemoveConnectionBuilder(Addressable node) {
		super();
		this.node = node;
	}
	
	/**
	 * Argument order matters: the from() argument comes first, the held node second.
	 */
	public ModifyingStatement from(Addressable addressable) {
		return new ManagedRemoveConnectionStatement(addressable, node);
	}
	
}

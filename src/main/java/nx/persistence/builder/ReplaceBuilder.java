/*
 * Holds the node to replace and pairs it with a new value to build a managed replace statement.
 */
package nx.persistence.builder;

import nx.core.Addressable;
import nx.persistence.statements.v01.ManagedReplaceStatement;

public class ReplaceBuilder {
	private final Addressable target;

	public ReplaceBuilder(Addressable target) {
		super();
		this.target = target;
	}
	
	public ManagedReplaceStatement with(Object value) {		
		return new ManagedReplaceStatement(target, value);
	}
}

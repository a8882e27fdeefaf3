/*
 * Keeps the node to replace, taken from ReplaceEntry.replace, and pairs it with a replacement into
 * a ReplaceStatement.
 */
package nx.core.grammars.network;

import nx.core.statements.v01.ReplaceStatement;

public class ReplaceBuilder {

	// #########################################################################
	// # Fields

	private final Object target;

	// #########################################################################
	// # Methods

	public ReplaceStatement with(Object replacement) {
		// Neither the target nor the replacement is checked for null here.
		return new ReplaceStatement(this.target, replacement);
	}

	// #########################################################################
	// # Constructor

	public ReplaceBuilder(Object target) {
		this.target = target;
	}
}

/*
 * Last step of an insert expression: keeps the target node and element from InsertTarget.insert,
 * and atIndex turns them into an InsertStatement.
 */
package nx.core.grammars.network;

import common.validation.Checks;

import nx.core.statements.v01.InsertStatement;

public class InsertBuilder<GNode, GTo> {

	// ###########################################################################
	// # Properties

	private final GNode node;

	private final GTo element;

	// ###########################################################################
	// # Methods

	/**
	 * @param index index, in which 'node' has to be inserted
	 * @return Resulting statement.
	 */
	public InsertStatement atIndex(Integer index) {
		// Zero passes and -1 fails; a null index throws NullPointerException while unboxing,
		// before the check runs.
		Checks.checkArgument(index >= 0, "Index for insertion of nodes cannot be negative (was [%s]).", index);
		// Target goes first and element second here, the reverse of the constructor's order.
		return new InsertStatement(this.node, this.element, index);
	}

	// ###########################################################################
	// # Constructors

	public InsertBuilder(GTo element, GNode node) {
		this.node = node;
		this.element = element;
	}
}

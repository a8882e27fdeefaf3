package nx.core.grammars.network;

import common.validation.Checks;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.statements.v01.RemoveStatement;

public class RemoveBuilder {

	// #########################################################################
	// # Fields

	/**
	 * Node, which is to be removed.
	 */
	private final Object node;

	// #########################################################################
	// # Methods

	/**
	 *
	 * @param reference node, from which this node is to be removed.
	 * @return statement.
	 */
	public final RemoveStatement from(Reference<?> reference) {
		Checks.checkArgument(reference != null, "Cannot create remove statement: From node cannot be <null>.");
		// Removing from a reference needs an Addressable node; any other node makes this check
		// fail.
		Checks.checkArgument(this.node instanceof Addressable);

		return new RemoveStatement(reference, (Addressable) this.node);
	}

	/**
	 * Removes the specified node from the network.
	 */
	public final RemoveNodeFromNetworkStatement fromNetwork() {
		// Removes the node from the whole network rather than from a single parent.
		return new RemoveNodeFromNetworkStatement(this.node);
	}

	// #########################################################################
	// # Constructor

	public RemoveBuilder(Object node) {
		this.node = node;
	}
}

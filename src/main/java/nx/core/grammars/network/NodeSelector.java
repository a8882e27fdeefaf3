/*
 * Starts a selection by wrapping a node in a NodeSelection.
 */
package nx.core.grammars.network;

import common.validation.Checks;

import nx.core.domain.Tree;

public class NodeSelector<GNodeType> {

	// #########################################################################
	// # Methods

	public final NodeSelection select(Object node) {
		// Trees are refused; null passes because null is never an instance of Tree.
		Checks.checkArgument(node instanceof Tree<?> == false, "Checked node should not be of type Tree<?> [%s]", node);

		return new NodeSelection(this, node);
	}
}

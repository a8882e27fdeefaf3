package nx.core.grammars.network;

import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.NetworkStatement;
import nx.core.statements.v01.HasChildStatement;
import nx.core.statements.v01.IsDefinedStatement;
import nx.core.statements.v01.MatchesStatement;

public final class NodeSelection {

	// #########################################################################
	// # Fields

	/**
	 * Node, which is selected
	 */
	private final Object node;

	/**
	 * Access to started grammar.
	 */
	/* package */ final NodeSelector selector;

	// #########################################################################
	// # Methods

	/**
	 * Let network work on selection.
	 * @param value value, which is to be matched.
	 * @return statement.
	 */
	public InternalNetworkStatement matches(Object value) {
		// Each call returns a new statement; the selection is only read and can be reused.
		return new MatchesStatement(this.node, value);
	}

	/**
	 * Checks, if the selected node has the given child.
	 * @param child child, which is to be checked.
	 * @return statement.
	 */
	public NetworkStatement hasChild(Object child) {
		// The statement holds the selected node and the child; the check happens when it is
		// evaluated.
		return new HasChildStatement(this.node, child);
	}

	/**
	 * Checks, if the selected node is defined.
	 * @return statement.
	 */
	public InternalNetworkStatement<Boolean> isDefined() {
		return new IsDefinedStatement(this.node);
	}

	// #########################################################################
	// # Constructor

	public NodeSelection(NodeSelector selector, Object node) {
		// The selector is kept only for package access to the grammar that started this selection.
		this.selector = selector;
		this.node = node;
	}
}

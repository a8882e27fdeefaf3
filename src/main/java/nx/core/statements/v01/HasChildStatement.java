/*
 * Query that tells whether a node has any direct child matching a given object, using only network
 * statements rather than a tree result; only the child is null-checked on construction.
 */
package nx.core.statements.v01;

import common.validation.Checks;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.TreeStatements;
import nx.core.statements.HasNode;
import nx.core.statements.IsQuery;
import nx.core.statements.NetworkStatement;

public class HasChildStatement implements NetworkStatement<Boolean>, IsQuery, HasNode<Object> {

	private static final long serialVersionUID = 1L;

	private final Object child;
	private final Object node;

	public HasChildStatement(final Object node, final Object child) {
		Checks.requireNonNull(child, "Child must be defined and not <null>.");
		this.child = child;
		this.node = node;
	}

	/**
	 * Resolves the node to its id and lists the child ids under a by-name reference to it. Returns
	 * true at the first child that matches; no children, or no match, gives false.
	 */
	@Override
	public Boolean apply(final Network network) {
		final String nodeId = network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf(node));
		final Iterable<String> children = network.execute(TreeStatements.children().of(
				NodeLookup.referenceByName(nodeId)));
		for (final String childId : children) {
			if (network.execute(TreeStatements.match().node(NodeLookup.referenceByName(childId)).with(child))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Object getNode() {
		return node;
	}
}

/*
 * Copies the start node and the nodes reachable below it into a fresh `JavaNetwork` and returns
 * them as a tree. Each child is turned into addressable form against the source network, so the
 * copy keeps the source ids. The child is then appended under its parent in the target. Descent
 * stops below any child equivalent to the filter root, though that child itself is copied. A
 * visited set guards against cycles.
 */
package nx.core.statements.v01;

import java.util.HashSet;
import java.util.Set;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.domain.Tree;
import nx.core.internal.JavaNetwork;
import nx.core.statements.HasNode;
import nx.core.statements.IsQuery;
import nx.core.statements.NetworkStatement;
import nx.core.utils.Require;

/**
 * Copies a node and the nodes below it into a tree of its own. A node that matches the root of
 * the filter tree is copied without the nodes below it.
 */
public class ExtractStatement<GType> implements NetworkStatement<Tree<GType>>, IsQuery, HasNode<GType> {

    private static final long serialVersionUID = 1L;

    private final GType startNode;
    private final Tree<?> filter;

    public ExtractStatement(final GType startNode, final Tree<?> filter) {
        this.startNode = startNode;
        this.filter = filter;
    }

    @Override
    public Tree<GType> apply(final Network network) {
        final JavaNetwork target = new JavaNetwork();
        final Object root = Require.addressable(startNode, network);
        target.put(root);
        copy(network, root, target, new HashSet<Object>());
        // The returned tree's root is the start node as passed in, not its addressable form.
        return new Tree<GType>(target, startNode);
    }

    private void copy(final Network network, final Object node, final JavaNetwork target, final Set<Object> visited) {
        if (!visited.add(node)) {
            return;
        }
        for (final Object child : network.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(node))) {
            final Object addressable = Require.addressable(child, network);
            // The parent is in the target already, from the initial put or an earlier insert.
            // Using the child count as the index appends.
            target.insert(node, addressable, target.childrenOf(node).size());
            // The filter is checked on the raw child, never on the start node, so a start node
            // that matches the filter still has its children copied.
            if (!Require.equivalent(child, filter.getRoot())) {
                copy(network, addressable, target, visited);
            }
        }
    }

    @Override
    public GType getNode() {
        return startNode;
    }

}

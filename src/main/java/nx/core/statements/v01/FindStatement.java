/*
 * Wraps a search as a read-only statement. Each `apply` builds a new `Finder`, so no state is
 * carried between runs. The result holds the matching nodes in the finder's depth-first order,
 * with the start node first if it matches, and is empty when nothing matches.
 */
package nx.core.statements.v01;

import java.util.List;

import nx.core.Network;
import nx.core.domain.Tree;
import nx.core.grammars.nx.Finder;
import nx.core.nodes.v01.FoundNode;
import nx.core.statements.HasNode;
import nx.core.statements.IsQuery;
import nx.core.statements.NetworkStatement;

/**
 * Finds the nodes at or below a node that match a pattern tree.
 */
public class FindStatement implements NetworkStatement<List<FoundNode>>, IsQuery, HasNode<Object> {

    private static final long serialVersionUID = 1L;

    private final Object node;
    private final Tree<?> pattern;

    public FindStatement(final Object node, final Tree<?> pattern) {
        this.node = node;
        this.pattern = pattern;
    }

    @Override
    public List<FoundNode> apply(final Network network) {
        return new Finder(network, node, pattern).perform();
    }

    @Override
    public Object getNode() {
        return node;
    }

}

/*
 * Collects, in depth-first order, every node reachable from the start node through the searched
 * network's children that matches the pattern tree. `search` visits each node once and tests it
 * against the pattern root. `matches` asks the network whether the node matches a pattern node. It
 * then requires each child of that pattern node, read from the pattern's own network, to be
 * matched by some child of the node. Each call to `perform` starts with an empty visited set and
 * an empty result list.
 */
package nx.core.grammars.nx;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.domain.Tree;
import nx.core.nodes.v01.FoundNode;

/**
 * Finds the nodes at or below a start node that match a pattern tree: a node matches when it
 * matches the pattern's root and each child of the root is matched by one of its children.
 */
public class Finder {

    private final Network network;
    private final Object start;
    private final Tree<?> pattern;

    public Finder(final Network network, final Object start, final Tree<?> pattern) {
        this.network = network;
        this.start = start;
        this.pattern = pattern;
    }

    public List<FoundNode> perform() {
        final List<FoundNode> found = new ArrayList<FoundNode>();
        search(start, new HashSet<Object>(), found);
        return found;
    }

    /**
     * Nodes are compared by equals and hashCode. A node reached through a second parent, or again
     * through a cycle, is neither tested nor reported a second time.
     */
    private void search(final Object node, final Set<Object> visited, final List<FoundNode> found) {
        if (!visited.add(node)) {
            return;
        }
        if (matches(node, pattern.getRoot())) {
            found.add(new FoundNode(node));
        }
        for (final Object child : children(network, node)) {
            search(child, visited, found);
        }
    }

    private boolean matches(final Object node, final Object patternNode) {
        if (!(Boolean) network.execute(NetworkGrammarFactory.anyGrammar().select(node).matches(patternNode))) {
            return false;
        }
        // A pattern node with no children matches any node the grammar accepts. Matching is not
        // one-to-one: a pattern with two children A and A is met by a node with a single child A.
        for (final Object patternChild : children(pattern.getNetwork(), patternNode)) {
            boolean matched = false;
            for (final Object child : children(network, node)) {
                // Once one child has matched, the short-circuit skips testing the remaining
                // children, though the loop still runs over them.
                matched = matched || matches(child, patternChild);
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    private static List<Object> children(final Network network, final Object node) {
        return network.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(node));
    }

}

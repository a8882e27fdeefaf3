/*
 * Writes a node and everything reachable below it as text in pre-order. Each node's toString goes
 * on its own line, and each level adds two spaces of indent. The visited set is created fresh for
 * each `apply`, and a node's children are expanded only the first time that node is reached.
 */
package nx.core.statements.v01;

import java.util.HashSet;
import java.util.Set;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.statements.HasNode;
import nx.core.statements.IsQuery;
import nx.core.statements.NetworkStatement;

/**
 * Writes a node and the nodes below it as text, one node a line, each child indented below its
 * parent.
 */
public class DumpStatement implements NetworkStatement<String>, IsQuery, HasNode<Object> {

    private static final long serialVersionUID = 1L;

    private final Object node;

    public DumpStatement(final Object node) {
        this.node = node;
    }

    @Override
    public String apply(final Network network) {
        final StringBuilder dump = new StringBuilder();
        dump(network, node, "", new HashSet<Object>(), dump);
        return dump.toString();
    }

    private static void dump(final Network network, final Object node, final String indent,
            final Set<Object> visited, final StringBuilder dump) {
        // The line is written before the visited check, so a repeated node is printed again but
        // its children are not. A→B→A gives "A", "  B", "    A".
        dump.append(indent).append(node).append("\n");
        if (!visited.add(node)) {
            return;
        }
        for (final Object child : network.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(node))) {
            dump(network, child, indent + "  ", visited, dump);
        }
    }

    @Override
    public Object getNode() {
        return node;
    }

}

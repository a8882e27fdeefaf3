/*
 * Replays a tree as changes sent to an executor: a put of the root, then one append for each
 * parent-child link. Nodes are expanded in depth-first or breadth-first order, chosen by the flag.
 * Children are turned into addressable form against the tree's network before they are used, so
 * the changes name nodes by their ids. A visited set stops each node from being expanded more than
 * once. Each call to `traverse` keeps its own state.
 */
package nx.core.grammars.nx;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.domain.Tree;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.utils.Require;

/**
 * Walks the nodes of a tree and hands on the changes that rebuild it: a put of the root, then an
 * append of each child to its parent. Nodes keep their ids.
 */
public class TreeTraverser<GType> {

    private final Tree<?> tree;
    private final boolean depthFirst;

    public TreeTraverser(final Tree<?> tree, final boolean depthFirst) {
        this.tree = tree;
        this.depthFirst = depthFirst;
    }

    public void traverse(final VisitExecutor<GType> executor) {
        final Network network = tree.getNetwork();
        // The root is resolved against the tree's own network before the put, so the put and the
        // first round of expansion use the same object.
        final Object root = Require.resolveNode(tree.getRoot(), network);
        executor.instruct(Require.toChange(new PutStatement(root)));
        final Set<Object> visited = new HashSet<Object>();
        visited.add(root);
        final LinkedList<Object> open = new LinkedList<Object>();
        open.add(root);
        while (!open.isEmpty()) {
            final Object parent = open.removeFirst();
            final List<Object> next = new ArrayList<Object>();
            for (final Object child : network.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(parent))) {
                final Object addressable = Require.addressable(child, network);
                // The append is sent before the visited check, so every link reaches the executor,
                // including links to shared children and links that close a cycle. For A→B→A the
                // output is put A, append B to A, append A to B, and then the walk stops.
                executor.instruct(Require.toChange(new AppendStatement(addressable, parent)));
                if (visited.add(addressable)) {
                    next.add(addressable);
                }
            }
            // Take root R with children X and Y, where X has child Z. Depth-first puts the new
            // children at the front, in their own order, so parents are expanded R, X, Z, Y.
            // Breadth-first adds them at the end, giving R, X, Y, Z.
            if (depthFirst) {
                open.addAll(0, next);
            } else {
                open.addAll(next);
            }
        }
    }

}

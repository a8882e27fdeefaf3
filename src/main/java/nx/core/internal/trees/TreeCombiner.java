package nx.core.internal.trees;

import java.util.List;

import nx.core.domain.Outcome;
import nx.core.domain.Tree;
import nx.core.grammars.nx.VisitExecutor;
import nx.core.internal.JavaNetwork;

/**
 * Combines trees into one: a new network with the nodes and links of all of them, rooted at the
 * root of the first.
 */
public class TreeCombiner<GType> {

    public Tree<GType> combine(final List<Tree<GType>> trees) {
        final JavaNetwork combined = new JavaNetwork();
        for (final Tree<GType> tree : trees) {
            // The network passed in is not kept by VisitExecutor; the receiver below writes to
            // combined directly.
            tree.nodes().traverse(new VisitExecutor<Object>(combined) {
                @Override
                public void instruct(final Outcome<?> outcome) {
                    // Each change is replayed on the combined network, so nodes keep their ids
                    // across trees.
                    combined.add(outcome);
                }
            });
        }
        // An empty list throws an IndexOutOfBoundsException here.
        return new Tree<GType>(combined, trees.get(0).getRoot());
    }

}

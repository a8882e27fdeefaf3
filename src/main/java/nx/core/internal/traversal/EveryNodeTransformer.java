/*
 * Builds a new tree in a fresh `JavaNetwork` from transformed copies of the start node and the
 * nodes below it, keeping the source's child order. The root is transformed and put.
 * `copyChildren` then transforms each source child, appends the result under the transformed
 * parent, and recurses. The returned tree is rooted at the transformed root.
 */
package nx.core.internal.traversal;

import java.util.HashSet;
import java.util.Set;

import nx.core.NetworkGrammarFactory;
import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.internal.JavaNetwork;
import nx.core.nodes.v01.SerializableNodeTransformation;

/**
 * Builds a new tree from the nodes at and below a start node, each transformed.
 */
public class EveryNodeTransformer {

    private final Object startingAt;
    private final SerializableNodeTransformation transformation;

    public EveryNodeTransformer(final Object startingAt, final SerializableNodeTransformation transformation) {
        this.startingAt = startingAt;
        this.transformation = transformation;
    }

    public Tree<?> apply(final TreeResult treeResult) {
        final JavaNetwork target = new JavaNetwork();
        final Object root = transformation.transform(treeResult, startingAt);
        target.put(root);
        copyChildren(treeResult, startingAt, root, target, new HashSet<Object>());
        return new Tree<Object>(target, root);
    }

    private void copyChildren(final TreeResult source, final Object node, final Object transformed,
            final JavaNetwork target, final Set<Object> visited) {
        // The visited set holds source nodes. A child reached through a second parent is still
        // transformed and inserted under that parent by the caller's loop, but its own children
        // are copied only once.
        if (!visited.add(node)) {
            return;
        }
        for (final Object child : source.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(node))) {
            final Object transformedChild = transformation.transform(source, child);
            // Passing the current child count appends the child. Equal non-addressable results
            // share one id in the target, so two children that both transform to "x" under one
            // parent leave a single link.
            target.insert(transformed, transformedChild, target.childrenOf(transformed).size());
            copyChildren(source, child, transformedChild, target, visited);
        }
    }

}

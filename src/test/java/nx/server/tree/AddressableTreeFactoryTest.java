/*
 * Builds a three-node chain root → a → a1 in a fresh versioned network and resolves it through the
 * bounded resolver with a chosen size limit. The test then reads nodes back from the resolved
 * tree's network. It sums the estimated size of every node and every child address to get the
 * whole tree's size. It then checks that a limit equal to that sum still leaves the grandchild as
 * a Reference, while one unit more resolves it in full.
 */
package nx.server.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.domain.Tree;
import nx.core.nodes.v01.Reference;
import nx.server.RemoteServerFactory;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;

/**
 * The size-limited tree resolver that RemoteServerFactory.createBounded gives.
 */
public class AddressableTreeFactoryTest {

    private final Addressable root = ValueFactory.valueOf("root node").addressable("http://t/r");
    private final Addressable a = ValueFactory.valueOf("a child with some text").addressable("http://t/r/a");
    private final Addressable a1 = ValueFactory.valueOf("a grandchild with more text").addressable("http://t/r/a/1");

    /**
     * Each call builds its own network, so the two resolutions in the test share no state. The put
     * must come first because both appends attach to nodes that must already be there.
     */
    private Tree<Addressable> resolve(final int limit) {
        final VersionedNetwork versions = Versions.create();
        versions.execute(NetworkGrammarFactory.putGrammar().put(root));
        versions.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(a));
        versions.execute(NetworkGrammarFactory.appendGrammar().onNode(a).append(a1));
        return RemoteServerFactory.createBounded(limit).resolveTree(root, versions);
    }

    /**
     * Returns whatever the tree's network holds for the node's reference: the node itself when the
     * walk included it, or a Reference when the walk stopped before it.
     */
    private static Object nodeAt(final Tree<Addressable> tree, final Addressable node) {
        return NodeLookup.queryReference(NodeLookup.referenceFor(node)).run(tree.getNetwork());
    }

    @Test
    public void walkStopsAtTheLimit() {
        final ToStringSizeEstimator sizer = new ToStringSizeEstimator();
        // the size of the whole tree: every node and the name of every child
        final int all = sizer.computeIndex(root) + a.getAddress().length() + sizer.computeIndex(a)
                + a1.getAddress().length() + sizer.computeIndex(a1);

        // At exactly the total size, a is resolved but a1 is not, so the limit must exceed the sum
        // for the whole chain to come back.
        final Tree<Addressable> bounded = resolve(all);
        assertEquals(a, nodeAt(bounded, a));
        assertTrue(nodeAt(bounded, a1) instanceof Reference);

        final Tree<Addressable> whole = resolve(all + 1);
        assertEquals(a1, nodeAt(whole, a1));
        // The root is the tree's root even when the walk was cut short.
        assertEquals(root, bounded.getRoot());
    }

}

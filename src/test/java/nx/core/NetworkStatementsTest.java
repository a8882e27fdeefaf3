/*
 * Tests the statements built by NetworkGrammarFactory and run through Network.execute: appending,
 * inserting, removing, replacing and querying nodes. It also covers the errors raised for
 * undefined nodes and bad arguments. The fixture is root with children a then b. Each statement is
 * a value that does nothing until passed to execute, although some argument checks already fire
 * while it is built.
 */
package nx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import nx.core.domain.Change;
import nx.core.domain.Tree;
import nx.core.internal.JavaNetwork;
import nx.core.nodes.v01.Reference;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;

public class NetworkStatementsTest {

    private Network network;

    @Before
    public void setUp() {
        final Tree<String> tree = NodeLookup.defineTreeGrammar().withRoot("root").now();
        // The network belongs to the tree, so the appends below land under the tree's root.
        network = tree.getNetwork();
        network.execute(NetworkGrammarFactory.appendGrammar().onNode("root").append("a"));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode("root").append("b"));
    }

    /**
     * Returns the children untyped so the assertions can compare them directly with plain lists.
     */
    private Object children(final Object node) {
        return network.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(node));
    }

    @Test
    public void appendAndInsertKeepTheOrderOfChildren() {
        // Index 1 falls between a and b, so the children become a, c, b.
        final InsertStatement insert = NetworkGrammarFactory.insertGrammar().into("root").insert("c").atIndex(1);
        assertEquals("root", insert.getParentNode());
        network.execute(insert);
        assertEquals(Arrays.asList("a", "c", "b"), children("root"));
        // The owner of an inserted node is its parent.
        assertEquals("root", network.execute(NetworkGrammarFactory.ownerGrammar().ownerOf("c")));
    }

    @Test
    public void changesNameNodesByAddressAndReplayOnAnotherNetwork() {
        // The executed change exposes a resolved statement whose appended value is an Addressable
        // rather than the plain string x.
        final Change<?> change = network.execute(NetworkGrammarFactory.appendGrammar().onNode("a").append("x"));
        final AppendStatement resolved = (AppendStatement) change.getResolvedStatement();
        assertTrue(resolved.getValue() instanceof Addressable);
        final JavaNetwork replay = new JavaNetwork();
        // Replaying needs the parent first: a is put into the empty network, then the recorded
        // change is added on top.
        replay.add(new nx.core.domain.ModifyingVersion<Object>(NetworkGrammarFactory.putGrammar().put(resolved.getNode())));
        replay.add(change);
        assertEquals(Arrays.asList("x"), replay.execute(NetworkGrammarFactory.nodeGrammar().childrenOf("a")));
        // The replayed x has the same node id as in the source network, because the resolved
        // statement names it by address.
        assertEquals(network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf("x")),
                replay.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf("x")));
    }

    @Test
    public void removeTakesTheChildFromItsParentOnly() {
        final Reference<?> root = NodeLookup.referenceGrammar("root").run(network);
        // Removing a from root only drops the link, and a stays defined in the network.
        network.execute(NetworkGrammarFactory.removeGrammar().from(CoreUtils.wrapPattern("a").addressable(network)).from(root));
        assertEquals(Arrays.asList("b"), children("root"));
        assertTrue(network.execute(NetworkGrammarFactory.anyGrammar().select("a").isDefined()));
        // Child references are addresses, so only b's address remains under root.
        assertEquals(Arrays.asList(NodeLookup.referenceGrammar("b").run(network).getAddress()),
                network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(root)));
    }

    @Test
    public void nodesWithEqualValuesKeepTheirOwnIds() {
        // The two child values are both v but carry distinct addresses; both are kept under r, in
        // order, rather than merged.
        final Addressable r = CoreUtils.wrapPattern("r").addressableNamed("http://n/r");
        network.execute(NetworkGrammarFactory.putGrammar().put(r));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(r).append(CoreUtils.wrapPattern("v").addressableNamed("http://n/1")));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(r).append(CoreUtils.wrapPattern("v").addressableNamed("http://n/2")));
        assertEquals(Arrays.asList("http://n/1", "http://n/2"),
                network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(NodeLookup.referenceByName("http://n/r"))));
    }

    @Test
    public void removeFromNetworkDropsTheNodeEverywhere() {
        // fromNetwork removes a altogether, unlike the single-parent removal above.
        network.execute(NetworkGrammarFactory.removeGrammar().from((Object) "a").fromNetwork());
        assertEquals(Arrays.asList("b"), children("root"));
        assertFalse(network.execute(NetworkGrammarFactory.anyGrammar().select("a").isDefined()));
    }

    @Test
    public void replaceKeepsTheAddressAndChildren() {
        // Gives a a child first so the test can check that the replace carries it over.
        network.execute(NetworkGrammarFactory.appendGrammar().onNode("a").append("x"));
        final Reference<?> a = NodeLookup.referenceGrammar("a").run(network);
        // Replacing a with A keeps its position under root, its address (the old reference
        // resolves to A) and its child x.
        network.execute(NetworkGrammarFactory.replaceGrammar().replace("a").with("A"));
        assertEquals(Arrays.asList("A", "b"), children("root"));
        assertEquals("A", NodeLookup.queryReference(a).run(network));
        assertEquals(Arrays.asList("x"), children("A"));
    }

    @Test
    public void queriesReadChildrenAndMatches() {
        assertTrue((Boolean) network.execute(NetworkGrammarFactory.anyGrammar().select("root").hasChild("b")));
        assertFalse((Boolean) network.execute(NetworkGrammarFactory.anyGrammar().select("root").hasChild("z")));
        assertTrue((Boolean) network.execute(NetworkGrammarFactory.anyGrammar().select("a").matches(NodeLookup.isInstanceOf(String.class))));
        // The dump puts each node on its own line, indented two spaces per level below the start
        // node.
        assertEquals("root\n  a\n  b\n", network.execute(NetworkGrammarFactory.dumpGrammar().dump("root")));
        // An unknown node has no id, and the query returns null instead of failing.
        assertNull(network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf("unknown")));
    }

    @Test
    public void insertingUnderANodeThatIsNotDefinedFails() {
        try {
            // Inserting under an undefined parent raises IllegalStateException naming the inserted
            // value.
            network.execute(NetworkGrammarFactory.insertGrammar().into("nothere").insert("x").atIndex(0));
            fail();
        } catch (final IllegalStateException e) {
            assertEquals("Node [x] could not be inserted into network.", e.getMessage());
        }
        try {
            network.execute(NetworkGrammarFactory.appendGrammar().onNode("nothere").append("x"));
            fail();
        } catch (final IllegalStateException e) {
            // The failed append leaves no trace of x in the network.
            assertFalse(network.execute(NetworkGrammarFactory.anyGrammar().select("x").isDefined()));
        }
    }

    @Test
    public void replacingANodeThatIsNotDefinedFails() {
        try {
            network.execute(NetworkGrammarFactory.replaceGrammar().replace("nothere").with("x"));
            fail();
        } catch (final IllegalArgumentException e) {
            // The test pins the exact message text produced for a node the network does not hold.
            assertEquals("Cannot identify node [null] of type [null] in network. Node is not defined in network.",
                    e.getMessage());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeIndexIsRefused() {
        // The index is checked when the statement is built, so no network is needed for it to
        // fail.
        NetworkGrammarFactory.insertGrammar().into("root").insert("c").atIndex(-1);
    }

    @Test(expected = NullPointerException.class)
    public void extractRefusesNullStartNode() {
        // A null start node is refused while the extract statement is being built.
        NetworkGrammarFactory.extractGrammar().startingAt(null);
    }

}

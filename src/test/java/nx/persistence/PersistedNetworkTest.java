/*
 * Checks that changes made through a network backed by a store reach that store, by reading them
 * back through another network opened over the same store. root is put before every test. Reading
 * through a freshly created network shows what was actually written, covering plain appends,
 * managed statements with their undo, replacements, removals and two networks writing to one
 * store.
 */
package nx.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.connection.Stores;
import nx.persistence.file.FileMapFactory;
import nx.persistence.store.Store;

/** Each test runs over a store in memory and over a file store. */
@RunWith(Parameterized.class)
public class PersistedNetworkTest {

    @Parameterized.Parameters(name = "file store: {0}")
    public static List<Boolean> stores() {
        // false selects the in-memory backend and true selects the file store in setUp.
        return Arrays.asList(false, true);
    }

    @Parameterized.Parameter
    public boolean fileStore;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Addressable root = ValueFactory.valueOf("root").addressable("root");
    private final Addressable b = ValueFactory.valueOf("b").addressable("root/b");

    private Store store;
    private Network network;

    @Before
    public void setUp() {
        // Reuses the serializer defined by StoresTest for the file map.
        store = fileStore ? Stores.asyncMapStore(FileMapFactory.newFileMap(folder.getRoot(), StoresTest.SERIALIZER))
                : NetworkFactory.createBackend();
        network = NetworkFactory.createNetwork(store, NodeLookup.newNetwork());
        network.execute(NetworkGrammarFactory.putGrammar().put(root));
    }

    private List<Object> childrenOfRootInANewNetwork() {
        // Starts from an empty network over the same store, so whatever it returns was read back
        // from the store.
        return NetworkFactory.createNetwork(store, NodeLookup.newNetwork())
                .execute(NetworkGrammarFactory.nodeGrammar().childrenOf(root));
    }

    @Test
    public void aNewNetworkOverTheSameStoreHoldsTheTree() {
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("a"));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(b));
        network.execute(NetworkGrammarFactory.insertGrammar().into(b).insert("x").atIndex(0));

        final Network reopened = NetworkFactory.createNetwork(store, NodeLookup.newNetwork());
        final List<String> children = reopened.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(root));
        // The plain value a got a generated address, so only the addressable b is checked by its
        // known address.
        assertEquals(2, children.size());
        assertEquals("root/b", children.get(1));
        // Looking up the first child's generated address yields the plain value a.
        assertEquals("a", NodeLookup.queryReference(NodeLookup.referenceByName(children.get(0))).run(reopened));
        assertEquals(b, NodeLookup.queryReference(NodeLookup.referenceByName("root/b")).run(reopened));
        // x was inserted into b through the first network and is read back under b.
        assertEquals(Arrays.<Object>asList("x"), reopened.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(b)));
        assertEquals(Boolean.TRUE, NodeLookup.newNodeGrammar().checkedNode(root).hasChild(b).run(reopened));
    }

    @Test
    public void managedStatementsAndTheirUndoArePersisted() {
        final ModifyingStatementPair pair = network.execute(StoreFactory.newAppendStore().append(b).to(root));
        // The managed append is written through, so another network sees b under root.
        assertEquals(Arrays.<Object>asList(b), childrenOfRootInANewNetwork());

        // Running the undo statement on yet another network over the store also takes effect in
        // the store.
        NetworkFactory.createNetwork(store, NodeLookup.newNetwork()).execute(pair.getFirst());
        assertEquals(Collections.emptyList(), childrenOfRootInANewNetwork());
    }

    @Test
    public void replacedAndRemovedNodesAreWrittenBack() {
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(b));
        network.execute(NetworkGrammarFactory.replaceGrammar().replace(b).with("c"));
        // The store entry for b's address holds the replacement value.
        assertEquals("c", store.get("root/b").getNode());

        network.execute(NetworkGrammarFactory.removeGrammar().from(NodeLookup.referenceByName("root/b")).fromNetwork());
        // Removing from the network deletes the store entry.
        assertNull(store.get("root/b"));
    }

    @Test
    public void aNodeRemovedOrReplacedAtAnotherAddressLeavesItsParentsLinks() {
        // Mixes plain and addressable children, with an insert at the front, giving first, alpha,
        // b, omega.
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("alpha"));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(b));
        network.execute(NetworkGrammarFactory.insertGrammar().into(root).insert("first").atIndex(0));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("omega"));

        network.execute(NetworkGrammarFactory.removeGrammar().from(b).fromNetwork());
        // Removing b drops only its link, and the plain siblings keep their order.
        assertEquals(Arrays.<Object>asList("first", "alpha", "omega"), childrenOfRootInANewNetwork());

        final Addressable c = ValueFactory.valueOf("c").addressable("root/c");
        // Replacing the plain alpha with c, which has its own address, keeps its slot under root.
        network.execute(NetworkGrammarFactory.replaceGrammar().replace("alpha").with(c));
        assertEquals(Arrays.<Object>asList("first", c, "omega"), childrenOfRootInANewNetwork());
    }

    @Test
    public void aSecondNetworkOverTheStoreTakesTheStoredChildren() {
        final Addressable alpha = ValueFactory.valueOf("alpha").addressable("root/alpha");
        // Both networks share the store, and each change below goes through one or the other.
        final Network second = NetworkFactory.createNetwork(store, NodeLookup.newNetwork());
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(alpha));
        second.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("omega"));
        network.execute(NetworkGrammarFactory.insertGrammar().into(root).insert("first").atIndex(0));
        second.execute(NetworkGrammarFactory.removeGrammar().from(alpha).from(NodeLookup.referenceFor(root)));
        // The insert from the first network and the removal from the second both reached the
        // store.
        assertEquals(Arrays.<Object>asList("first", "omega"), childrenOfRootInANewNetwork());

        // the first network still holds alpha under root; it loads root again before writing it back
        network.execute(NetworkGrammarFactory.removeGrammar().from("first").fromNetwork());
        // alpha, removed by the second network, is not restored when the first writes root back.
        assertEquals(Arrays.<Object>asList("omega"), childrenOfRootInANewNetwork());
    }

}

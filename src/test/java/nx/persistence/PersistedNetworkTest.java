package nx.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.store.Store;

public class PersistedNetworkTest {

    private final Addressable root = ValueFactory.valueOf("root").addressable("root");
    private final Addressable b = ValueFactory.valueOf("b").addressable("root/b");

    private Store store;
    private Network network;

    @Before
    public void setUp() {
        store = NetworkFactory.createBackend();
        network = NetworkFactory.createNetwork(store, NodeLookup.newNetwork());
        network.execute(NetworkGrammarFactory.valueGrammar().put(root));
    }

    private List<String> childrenOfRootInANewNetwork() {
        return NetworkFactory.createNetwork(store, NodeLookup.newNetwork())
                .execute(NetworkGrammarFactory.setGrammar().childReferencesOf(root));
    }

    @Test
    public void aNewNetworkOverTheSameStoreHoldsTheTree() {
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("a"));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(b));
        network.execute(NetworkGrammarFactory.statementGrammar().into(b).insert("x").atIndex(0));

        final Network reopened = NetworkFactory.createNetwork(store, NodeLookup.newNetwork());
        final List<String> children = reopened.execute(NetworkGrammarFactory.setGrammar().childReferencesOf(root));
        assertEquals(2, children.size());
        assertEquals("root/b", children.get(1));
        assertEquals("a", NodeLookup.queryReference(NodeLookup.referenceByName(children.get(0))).run(reopened));
        assertEquals(b, NodeLookup.queryReference(NodeLookup.referenceByName("root/b")).run(reopened));
        assertEquals(Arrays.<Object>asList("x"), reopened.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(b)));
        assertEquals(Boolean.TRUE, NodeLookup.newNodeGrammar().checkedNode(root).hasChild(b).run(reopened));
    }

    @Test
    public void managedStatementsAndTheirUndoArePersisted() {
        final ModifyingStatementPair pair = network.execute(StoreFactory.newNetworkStore().append(b).to(root));
        assertEquals(Arrays.asList("root/b"), childrenOfRootInANewNetwork());

        NetworkFactory.createNetwork(store, NodeLookup.newNetwork()).execute(pair.getFirst());
        assertEquals(Collections.emptyList(), childrenOfRootInANewNetwork());
    }

    @Test
    public void replacedAndRemovedNodesAreWrittenBack() {
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(b));
        network.execute(NetworkGrammarFactory.connectGrammar().replace(b).with("c"));
        assertEquals("c", store.get("root/b").getNode());

        network.execute(NetworkGrammarFactory.networkGrammar().from(NodeLookup.referenceByName("root/b")).fromNetwork());
        assertNull(store.get("root/b"));
    }

}

/*
 * Tests the managed statements from StoreFactory and the StatementRequirements helpers. A managed
 * statement validates itself against a network, and executing it returns a pair of statements that
 * undo and redo the change. StatementRequirements reports the ids a statement reads, changes or
 * creates. Three addressable nodes form a path by address, root, root/c and root/c/d, and only
 * root is put into the fresh network before each test.
 */
package nx.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.domain.Tree;
import nx.core.statements.v01.GetNodeFromIdStatement;
import nx.core.statements.v01.GetNodeIndexStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedStatementsTest {

    private final Addressable root = ValueFactory.valueOf("root").addressable("root");
    private final Addressable c = ValueFactory.valueOf("c").addressable("root/c");
    private final Addressable d = ValueFactory.valueOf("d").addressable("root/c/d");

    private Network network;

    @Before
    public void setUp() {
        network = NodeLookup.newNetwork();
        network.execute(NetworkGrammarFactory.putGrammar().put(root));
    }

    private List<String> children(final Addressable node) {
        // Returns the addresses of the node's children, not the child values.
        return network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(node));
    }

    /**
     * Compares messages by their text, so separately built messages with the same content count as
     * equal.
     */
    private static void assertMessage(final ValidationMessage expected, final ValidationMessage actual) {
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    public void appendIsAppliedUndoneRedoneAndValidated() {
        final ModifyingStatement append = StoreFactory.newAppendStore().append(c).to(root);
        // Appending c under root is valid because root is defined and c is not yet connected.
        assertFalse(ValidationMessages.isError(append.validate(network)));

        // As the following asserts show, getFirst undoes the append and getSecond applies it
        // again.
        final ModifyingStatementPair pair = network.execute(append);
        assertEquals(Arrays.asList("root/c"), children(root));
        network.execute(pair.getFirst());
        assertEquals(Collections.emptyList(), children(root));
        network.execute(pair.getSecond());
        assertEquals(Arrays.asList("root/c"), children(root));

        final ValidationMessage missing = StoreFactory.newAppendStore().append(d)
                .to(ValueFactory.valueOf("x").addressable("x")).validate(network);
        assertTrue(ValidationMessages.isError(missing));
        // describe ends its text with the statement handed to it, here s.
        assertTrue(missing.describe("s").endsWith("Statement: [s]"));
    }

    @Test
    public void insertPutAndReplaceUndoTheirChange() {
        network.execute(StoreFactory.newAppendStore().append(c).to(root));
        final ModifyingStatementPair insert = network.execute(StoreFactory.newInsertStore().insert(d).into(root).atPosition(0));
        // Position 0 puts d ahead of the earlier child c.
        assertEquals(Arrays.asList("root/c/d", "root/c"), children(root));
        network.execute(insert.getFirst());
        assertEquals(Arrays.asList("root/c"), children(root));

        final Addressable other = ValueFactory.valueOf("o").addressable("o");
        final ModifyingStatementPair put = network.execute(StoreFactory.newPutStore().put(other));
        // Putting a node that is already present is reported as alreadyPresent.
        assertMessage(ValidationMessages.alreadyPresent(), StoreFactory.newPutStore().put(other).validate(network));
        network.execute(put.getFirst());
        assertFalse(NodeLookup.newNodeGrammar().checkedNode(other).isDefined().run(network));

        // Replacing c keeps its address, so looking up root/c yields the new value, and the undo
        // restores c under that address.
        final ModifyingStatementPair replace = network.execute(StoreFactory.newReplaceStore().replace(c).with("new"));
        assertEquals("new", NodeLookup.queryReference(NodeLookup.referenceByName("root/c")).run(network));
        network.execute(replace.getFirst());
        assertEquals(c, NodeLookup.queryReference(NodeLookup.referenceByName("root/c")).run(network));
    }

    @Test
    public void validationFindsCyclesAndBrokenRemovals() {
        network.execute(StoreFactory.newAppendStore().append(c).to(root));
        network.execute(StoreFactory.newAppendStore().append(d).to(c));

        // root is an ancestor of d, so appending it under d would close a cycle and is reported.
        assertMessage(ValidationMessages.alreadyInSubtree(),
                StoreFactory.newAppendStore().append(root).to(d).validate(network));
        assertMessage(ValidationMessages.whichNodeMissing(),
                StoreFactory.newRemoveStore().connection(ValueFactory.valueOf("x").addressable("x")).from(root).validate(network));
        // d hangs under c, not under root, so there is no connection to remove.
        assertMessage(ValidationMessages.notConnected(),
                StoreFactory.newRemoveStore().connection(d).from(root).validate(network));
        // c still has d as a child, so removing c is refused and the message lists d's address.
        assertMessage(ValidationMessages.hasChildren(Arrays.asList("root/c/d")),
                StoreFactory.newRemoveStore().connection(c).from(root).validate(network));
        assertMessage(ValidationMessages.ok(), StoreFactory.newRemoveStore().connection(d).from(c).validate(network));
        assertMessage(ValidationMessages.nodeMissing(),
                StoreFactory.newRemoveStore().fromNetwork(ValueFactory.valueOf("x").addressable("x")).build().validate(network));
    }

    @Test
    public void requirementsNameTheNodesAStatementReadsAndChanges() {
        // Appends a plain value and then c, so root's children are plain then c; the index check
        // further down relies on this order.
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("plain"));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(c));
        // A pure query is not persistable, and neither is an untranslated put; the translated put
        // is.
        assertFalse(StatementRequirements.isPersistable(NetworkGrammarFactory.anyGrammar().select(root).isDefined()));
        assertFalse(StatementRequirements.isPersistable(CoreUtils.untranslated(NetworkGrammarFactory.putGrammar().put(d))));
        assertTrue(StatementRequirements.isPersistable(NetworkGrammarFactory.putGrammar().put(d)));

        assertEquals(Arrays.asList("root", "root/c"), StatementRequirements.collectRequiredIds(new ArrayList<String>(),
                NetworkGrammarFactory.appendGrammar().onNode(root).append(c), network));
        assertEquals(Arrays.asList("root"), StatementRequirements.collectRequiredIds(new ArrayList<String>(),
                NetworkGrammarFactory.insertGrammar().into(root).insert("value").atIndex(0), network));
        assertEquals(Arrays.asList("x"), StatementRequirements.collectRequiredIds(new ArrayList<String>(),
                new GetNodeFromIdStatement("x"), network));
        assertEquals(Arrays.asList("root/c"), StatementRequirements.collectRequiredIds(new ArrayList<String>(),
                StatementRequirements.toRetrieving(new GetNodeIndexStatement(c), network), network));
        // c is root's second child, after plain, so its index is 1.
        assertEquals(1, (int) network.execute(StatementRequirements.toRetrieving(new GetNodeIndexStatement(c), network)));

        assertEquals(Collections.emptyList(), StatementRequirements.addModifiedIds(new ArrayList<String>(),
                NetworkGrammarFactory.nodeGrammar().childrenOf(root), network));
        assertEquals(Arrays.asList("root/c", "root"), StatementRequirements.addModifiedIds(new ArrayList<String>(),
                NetworkGrammarFactory.removeGrammar().from(root).from(NodeLookup.referenceFor(c)), network));
        final String plainId = network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf("plain"));
        // Putting the plain value reports its node id as new.
        assertEquals(Arrays.asList(plainId), StatementRequirements.addNewIds(new ArrayList<String>(),
                NetworkGrammarFactory.putGrammar().put("plain"), network));
    }

    @Test
    public void retrievedTreeStopsAtOtherAddressableNodes() {
        // Builds root over c and plain, with d under both c and plain.
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append(c));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(c).append(d));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(root).append("plain"));
        network.execute(NetworkGrammarFactory.appendGrammar().onNode("plain").append(d));

        // Retrieving from root stops at other addressables: c appears with no children, while
        // plain's child d is still included.
        final Tree<Addressable> tree = StatementRequirements.retrieveTree(root, network);
        assertEquals(2, tree.getNetwork().execute(NetworkGrammarFactory.nodeGrammar().childrenOf(root)).size());
        assertEquals(0, tree.getNetwork().execute(NetworkGrammarFactory.nodeGrammar().childrenOf(c)).size());
        assertEquals(Arrays.<Object>asList(d), tree.getNetwork().execute(NetworkGrammarFactory.nodeGrammar().childrenOf("plain")));
    }

}

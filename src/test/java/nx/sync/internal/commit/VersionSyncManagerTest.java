/*
 * Drives a VersionSyncManager over a server network directly, with a second network standing in
 * for a client. Both networks start holding p. The commit helper makes a version on the client,
 * hands it to the manager with a base, and returns the server's resulting version of the node. The
 * tests cover accepting, refusing stale or overreaching bases, validation, checking batches,
 * requests for changes since a version, resolving references to trees, statement compaction and
 * chain trimming. The outcomes are read from the recorder's event lines.
 */
package nx.sync.internal.commit;

import nx.sync.SyncRecorder;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.sync.callbacks.PendingVersion;
import nx.sync.handlers.SyncStatements;
import nx.sync.internal.VersionedTreeBuilder;
import nx.sync.internal.tree.TreeSyncResolver;
import nx.sync.nodes.v01.ValidationStepData;
import nx.versions.VersionChains;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * The server's sync strategy over a versioned network, as SyncFactory.createTreeSource builds it.
 */
public class VersionSyncManagerTest {

    private final Addressable p = ValueFactory.valueOf("p").addressable("http://t/p");
    private final Addressable c = ValueFactory.valueOf("c").addressable("http://t/p/c");
    private final Addressable d = ValueFactory.valueOf("d").addressable("http://t/p/d");
    private final Addressable g = ValueFactory.valueOf("g").addressable("http://t/p/c/g");

    private VersionedNetwork server;
    private VersionedNetwork client;
    private VersionSyncManager manager;
    private final List<String> events = new ArrayList<String>();
    /**
     * The recorder writes into events, which tests clear to drop lines from the commits they use
     * for setup.
     */
    private final SyncRecorder recorder = new SyncRecorder(events);

    @Before
    public void setUp() {
        server = Versions.create();
        client = Versions.create();
        server.execute(NetworkGrammarFactory.putGrammar().put(p));
        client.execute(NetworkGrammarFactory.putGrammar().put(p));
        manager = new VersionSyncManager(server, new TreeSyncResolver());
    }

    /** A version made on the client, as a client sends it. */
    private ChainedVersionData clientVersion(final ModifyingStatement statement) {
        // Returns the new version of the statement's node on the client, which is what gets sent.
        return client.commit(statement);
    }

    /**
     * The delta counts commits still in flight on top of the given version, as the
     * staleBaseIsRefused comments show.
     */
    private static RelativeVersionData base(final ChainedVersionData version, final int delta) {
        return new RelativeVersionData(NodeLookup.referenceFor(version), delta);
    }

    private RelativeVersionData newNode(final Addressable node) {
        // The base for a node's first commit is the node's undefined version with nothing in
        // flight.
        return new RelativeVersionData(NodeLookup.referenceFor(Versions.undefinedVersion(NodeLookup.referenceFor(node))), 0);
    }

    private ChainedVersionData commit(final ModifyingStatement statement, final RelativeVersionData base) {
        manager.onVersionPair(clientVersion(statement), base, recorder);
        // Returns the server's current version of the node whether or not the commit was accepted.
        return server.getVersion(statement.getAddressable());
    }

    private List<String> children(final Addressable node) {
        return server.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(node));
    }

    @Test
    public void commitIsAccepted() {
        final ChainedVersionData v1 = commit(StoreFactory.newAppendStore().append(c).to(p), newNode(p));
        // The first accepted commit on p links it as version 1.
        assertEquals(Arrays.asList("linked 1"), events);
        assertEquals(1, v1.getVersionNumber());
        assertEquals(Arrays.asList("http://t/p/c"), children(p));
    }

    @Test
    public void staleBaseIsRefused() {
        final ChainedVersionData v1 = commit(StoreFactory.newAppendStore().append(c).to(p), newNode(p));
        final ChainedVersionData v2 = commit(StoreFactory.newAppendStore().append(d).to(p), base(v1, 0));
        events.clear();
        // v1 with one commit in flight is the latest version; v1 alone is not.
        commit(StoreFactory.newRemoveStore().connection(d).from(p), base(v1, 1));
        // v1 with nothing in flight is now behind the head, so this only reports done and leaves d
        // removed.
        commit(StoreFactory.newAppendStore().append(d).to(p), base(v1, 0));
        // more commits in flight than the server has versions
        commit(StoreFactory.newAppendStore().append(g).to(p), base(v2, 3));
        // Only c remains under p, because the remove was linked and neither later commit was
        // applied.
        assertEquals(Arrays.asList("linked 3", "done", "cancelled"), events);
        assertEquals(Arrays.asList("http://t/p/c"), children(p));
    }

    @Test
    public void failedValidationIsRefused() {
        client.execute(NetworkGrammarFactory.putGrammar().put(c));
        commit(StoreFactory.newAppendStore().append(g).to(c), newNode(c));
        // c exists only on the client, so appending under it fails validation on the server and c
        // gets no version there.
        assertEquals(Arrays.asList("invalid Node is not defined in network."), events);
        assertEquals(false, server.hasVersion(c));
    }

    @Test
    public void batchIsCheckedAndUndone() {
        final List<PendingVersion> batch = new ArrayList<PendingVersion>();
        batch.add(new ValidationStepData(clientVersion(StoreFactory.newAppendStore().append(c).to(p)), newNode(p)));
        client.execute(NetworkGrammarFactory.putGrammar().put(c));
        batch.add(new ValidationStepData(clientVersion(StoreFactory.newAppendStore().append(g).to(c)), newNode(c)));
        // Entry 0 appends c before entry 1 uses it, so this batch passes and reports finished.
        manager.onConflicts(batch, recorder);
        client.execute(NetworkGrammarFactory.putGrammar().put(d));
        // Only entry 1 is replaced, so now it refers to d, which neither the server nor the batch
        // defines, and it fails at index 1.
        batch.set(1, new ValidationStepData(clientVersion(StoreFactory.newAppendStore().append(g).to(d)), newNode(d)));
        manager.onConflicts(batch, recorder);
        assertEquals(Arrays.asList("finished", "invalid 1 Node is not defined in network."), events);
        // Neither batch leaves a trace on the server: p has no children and no version.
        assertEquals(Collections.emptyList(), children(p));
        assertEquals(false, server.hasVersion(p));
    }

    @Test
    public void changesSinceAVersionComeWithTheTreesOfNewNodes() {
        final ChainedVersionData v1 = commit(StoreFactory.newAppendStore().append(c).to(p), newNode(p));
        client.execute(NetworkGrammarFactory.putGrammar().put(c));
        commit(StoreFactory.newAppendStore().append(g).to(c), newNode(c));
        final ChainedVersionData v2 = commit(StoreFactory.newAppendStore().append(d).to(p), base(v1, 0));
        events.clear();

        // From p's root version, both versions of p arrive with c's tree, since c gained versions
        // of its own. From v1 only version 2 arrives, and from the head there is nothing new, so
        // it reports done.
        manager.onNodeRequest(p, NodeLookup.referenceFor(VersionChains.rootVersion(p)), recorder);
        manager.onNodeRequest(p, NodeLookup.referenceFor(v1), recorder);
        manager.onNodeRequest(p, NodeLookup.referenceFor(v2), recorder);
        assertEquals(Arrays.asList("versions [1, 2] trees [http://t/p/c]", "versions [2] trees []", "done"), events);
    }

    @Test
    public void nodeIsResolvedToItsTree() {
        commit(StoreFactory.newAppendStore().append(c).to(p), newNode(p));
        client.execute(NetworkGrammarFactory.putGrammar().put(c));
        final ChainedVersionData cv = commit(StoreFactory.newAppendStore().append(g).to(c), newNode(c));
        events.clear();

        // g has no version of its own and resolves as a leaf, while c resolves with g as its
        // child.
        manager.onReference(NodeLookup.referenceFor(g), recorder);
        manager.onReference(NodeLookup.referenceFor(c), recorder);
        manager.onReference(NodeLookup.referenceTyped("http://t/x", Addressable.class), recorder);
        assertEquals(Arrays.asList("node http://t/p/c/g []", "node http://t/p/c [http://t/p/c/g]",
                "undefined http://t/x"), events);
        // resolved still holds c's tree, because the undefined reference did not replace it.
        assertEquals(cv, recorder.resolved.getValue().getVersionData());

        // the tree applied on another network, as a client does with it
        final VersionedNetwork other = Versions.create();
        // Statements are collected from the tree before its versions are applied to other, and
        // only then checked.
        final List<ModifyingStatement> statements = SyncStatements.collectStatements(recorder.resolved, other);
        VersionedTreeBuilder.applyVersions(recorder.resolved, other);
        VersionedTreeBuilder.checkStatements(other, SyncStatements.toCommitStatements(statements));
        assertEquals(Arrays.asList("http://t/p/c/g"), other.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(c)));
        assertEquals(cv, other.getVersion(c));
    }

    @Test
    public void repeatedStatementsAreCompacted() {
        final List<ModifyingStatement> statements = Arrays.asList(StoreFactory.newPutStore().put(c),
                StoreFactory.newAppendStore().append(g).to(c), StoreFactory.newAppendStore().append(g).to(c));
        // The second, identical append is dropped while the first two statements keep their order.
        assertEquals(statements.subList(0, 2), SyncStatements.compact(statements));
    }

    @Test
    public void chainIsTrimmed() {
        ChainedVersionData head = commit(StoreFactory.newAppendStore().append(c).to(p), newNode(p));
        head = commit(StoreFactory.newAppendStore().append(d).to(p), base(head, 0));
        head = commit(StoreFactory.newRemoveStore().connection(d).from(p), base(head, 0));
        events.clear();

        // The same call twice reports 2 and then 0. Afterwards p keeps two versions between root
        // and head, and its head is unchanged.
        manager.onNodeIndex(p, 2, recorder);
        manager.onNodeIndex(p, 2, recorder);
        assertEquals(Arrays.asList("indexed 2", "indexed 0"), events);
        assertEquals(2, server.getVersionsBetween(p, VersionChains.rootVersion(p), VersionChains.headVersion(p)).size());
        assertEquals(head, server.getVersion(p));
    }
}

/*
 * Runs two sync contexts against one in-process server strategy over serverVersions. Context a has
 * its own network and scheduler, while b is made from the server alone. setUp has a commit p and c
 * and append c under p, then waits, so each test starts with p holding c on the server. The tests
 * drive commits, executes and fetches and compare recorded event strings and child address lists
 * across the clients and the server. The static helpers are also used by NodeMonitorFactoryTest.
 */
package nx.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.util.Job;
import common.util.Scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.decorators.v01.AddressableValue;
import nx.core.nodes.v01.Reference;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.grammars.NetworkSyncHandler;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.commit.VersionSyncManager;
import nx.sync.internal.tree.TreeSyncResolver;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Two sync contexts on one server strategy in one process, as SyncFactory joins them.
 */
public class SyncContextTest {

    private final Addressable p = node("p");
    private final Addressable c = node("c");
    private final Addressable d = node("d");
    private final Addressable e = node("e");

    /**
     * Rebuilt by setUp before every test, so no test sees another's commits.
     */
    private VersionedNetwork serverVersions;
    private SyncStrategy server;
    private SyncContext a;
    private SyncContext b;

    public static Addressable node(final String name) {
        return ValueFactory.valueOf(name).addressable("http://t/" + name);
    }

    @Before
    public void setUp() throws InterruptedException {
        serverVersions = Versions.create();
        server = SyncFactory.createTreeSource(serverVersions);
        a = SyncFactory.create(Versions.create(), server, null, new Scheduler());
        b = SyncFactory.createDefaultSource(server);
        a.commit(StoreFactory.newPutStore().put(p));
        a.commit(StoreFactory.newPutStore().put(c));
        a.commit(StoreFactory.newAppendStore().append(c).to(p));
        // Waiting here makes the server hold p with c before any test runs; b has fetched nothing
        // yet.
        await(a);
    }

    /** Waits until the context has nothing left to send or carry out. */
    public static void await(final SyncContext context) throws InterruptedException {
        // assertTrue fails the test if the context is not done within five seconds, instead of
        // letting it hang.
        final CountDownLatch latch = new CountDownLatch(1);
        context.getState().whenDone(new Task() {

            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    public static List<String> children(final Network network, final Addressable node) {
        return network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(node));
    }

    static Object valueOf(final Network network, final Addressable node) {
        // The node must be held in the network as an AddressableValue, or the cast fails.
        return ((AddressableValue<?>) NodeLookup.queryReference(NodeLookup.referenceFor(node)).run(network)).resolveValue();
    }

    /**
     * The tests read the recorder's events right after this returns, so they rely on the context
     * having reported by then.
     */
    public static Recorder fetch(final SyncContext context, final Addressable node) {
        final Recorder recorder = new Recorder();
        context.fetch(NodeLookup.referenceFor(node), recorder);
        return recorder;
    }

    /** Records what a sync reports. */
    public static class Recorder extends SyncEventHandler {

        public final List<String> events = new ArrayList<String>();

        @Override
        public void onResult(final Object node, final SynchronizationResult result) {
            // The result's text is what the assertions compare, for example "CHANGED" or
            // "UNCHANGED".
            events.add(result.toString());
        }

        @Override
        public void onError(final Throwable error) {
            events.add("error " + error.getMessage());
        }

        @Override
        public void onUndefined(final Reference<?> node) {
            events.add("undefined");
        }

        @Override
        public void onUnauthorized(final SyncObserver observer, final String message) {
            events.add("unauthorized");
        }
    }

    @Test
    public void nodeIsResolved() {
        final Recorder recorder = new Recorder();
        // The grammar is bound to b and run directly, so p is pulled from the server into b.
        SyncFactory.grammarFor(NodeLookup.referenceFor(p)).bind(b).execute(recorder);
        assertEquals(Arrays.asList("CHANGED"), recorder.events);
        assertEquals("p", valueOf(b, p));
        assertEquals(Arrays.asList("http://t/c"), children(b, p));
        // c was given as a reference only; fetching it resolves it
        assertEquals(Arrays.asList("CHANGED"), fetch(b, c).events);
        assertEquals("c", valueOf(b, c));
        // x was never put anywhere, so the fetch reports undefined rather than an error.
        assertEquals(Arrays.asList("undefined"), fetch(b, node("x")).events);
    }

    @Test
    public void commitIsPulledByTheOtherClient() throws InterruptedException {
        // b now holds p as it was before d was appended.
        fetch(b, p);
        a.commit(StoreFactory.newPutStore().put(d));
        a.commit(StoreFactory.newAppendStore().append(d).to(p));
        await(a);
        // The first fetch after a's change reports CHANGED, and the second finds nothing new and
        // reports UNCHANGED.
        assertEquals(Arrays.asList("CHANGED"), fetch(b, p).events);
        assertEquals(Arrays.asList("http://t/c", "http://t/d"), children(b, p));
        assertEquals(Arrays.asList("UNCHANGED"), fetch(b, p).events);
        // d came with p; fetching it no longer fails on the put that made d
        assertEquals(Arrays.asList("UNCHANGED"), fetch(b, d).events);
        assertEquals("d", valueOf(b, d));
    }

    @Test
    public void conflictingCommitIsSettled() throws InterruptedException {
        fetch(b, p);
        b.commit(StoreFactory.newPutStore().put(d));
        b.commit(StoreFactory.newAppendStore().append(d).to(p));
        // b's commits reach the server first, so a's later ones are based on an older version of
        // p.
        await(b);
        // a's commit is based on a version the server has moved on from: a pulls, then sends again
        a.commit(StoreFactory.newPutStore().put(e));
        a.commit(StoreFactory.newAppendStore().append(e).to(p));
        await(a);
        // On the server, b's d comes before a's e because b's commits were accepted first.
        assertEquals(Arrays.asList("http://t/c", "http://t/d", "http://t/e"), children(serverVersions, p));
        // a's list is compared as a set, so only membership, not order, is checked on a.
        assertEquals(new HashSet<String>(children(serverVersions, p)), new HashSet<String>(children(a, p)));
        assertEquals(Arrays.asList("CHANGED"), fetch(b, p).events);
        assertEquals(children(serverVersions, p), children(b, p));
    }

    @Test
    public void executeReportsTheServersVersion() throws InterruptedException {
        final List<String> events = new ArrayList<String>();
        // The handler records the version number the server reports for this commit.
        a.execute(StoreFactory.newAppendStore().append(d).to(p), new Handler(events));
        // q is known to a only, so the server refuses the commit and a undoes it
        a.execute(StoreFactory.newPutStore().put(node("q")));
        a.execute(StoreFactory.newAppendStore().append(d).to(node("q")), new Handler(events));
        await(a);
        // Only the two executes with a handler report, one line each; the put of q has none.
        assertEquals(Arrays.asList("loaded 3", "invalid Node is not defined in network."), events);
        // After the refusal, q has no children left on a.
        assertEquals(Arrays.asList(), children(a, node("q")));
        assertEquals(Arrays.asList("http://t/c", "http://t/d"), children(serverVersions, p));
    }

    @Test
    public void failedCommitIsReported() throws InterruptedException {
        // This strategy answers every version pair with an error, so every commit through failing
        // fails.
        final SyncContext failing = SyncFactory.createDefaultSource(new VersionSyncManager(serverVersions, new TreeSyncResolver()) {

            @Override
            public void onVersionPair(final ChainedVersionData version, final RelativeVersionData base,
                    final CommitCallback callback) {
                callback.onError(new Exception("server down"));
            }
        });
        final List<String> events = new ArrayList<String>();
        failing.execute(StoreFactory.newPutStore().put(d), new Handler(events));
        await(failing);
        // The error's message reaches the handler unchanged.
        assertEquals(Arrays.asList("error server down"), events);
    }

    private static class Handler extends NetworkSyncHandler {

        private final List<String> events;

        Handler(final List<String> events) {
            this.events = events;
        }

        @Override
        public void onNodeLoaded(final ChainedVersionData version, final Reference<ChainedVersionData> sent) {
            events.add("loaded " + version.getVersionNumber());
        }

        @Override
        public void onValidationFailed(final ChainedVersionData node, final ValidationMessage error) {
            events.add("invalid " + error);
        }

        @Override
        public void onUnauthorized(final SyncObserver observer, final String message) {
            events.add("unauthorized");
        }

        @Override
        public void onError(final Throwable error) {
            events.add("error " + error.getMessage());
        }
    }

    @Test
    public void listenersAreToldOfChanges() {
        final List<String> told = new ArrayList<String>();
        final SyncCompletion listener = new SyncCompletion() {

            @Override
            public void onComplete() {
                told.add("changed");
            }
        };
        // The listener is told only while added. The first fetch changes p, the second finds
        // nothing new, and c's fetch comes after removal, so one "changed" is recorded.
        b.getState().addListener(listener);
        fetch(b, p);
        fetch(b, p);
        b.getState().removeListener(listener);
        fetch(b, c);
        assertEquals(Arrays.asList("changed"), told);
    }

    @Test
    public void synchronizingNetworkPropagatesAWrite() throws InterruptedException {
        final Scheduler scheduler = new Scheduler();
        // The write goes into serverVersions, and the network passes it on to its sync contexts
        // through scheduler.
        final SynchronizingNetwork network = new SynchronizingNetwork(serverVersions, scheduler);
        // b already holds p, fresh does not
        fetch(b, p);
        final SyncContext fresh = SyncFactory.createDefaultSource(server);
        network.addSyncContext(b);
        network.addSyncContext(fresh);
        // The write is made only after both contexts are added, so both receive it.
        network.execute(NetworkGrammarFactory.appendGrammar().onNode(p).append(d));
        final CountDownLatch latch = new CountDownLatch(1);
        // Waiting on a job queued after the write gives the propagation time to run before the
        // checks.
        scheduler.schedule(new Job() {

            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("http://t/c", "http://t/d"), children(b, p));
        // fresh held nothing of p before, yet it still ends up with both children.
        assertEquals(Arrays.asList("http://t/c", "http://t/d"), children(fresh, p));
    }

}

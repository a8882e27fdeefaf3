/*
 * A writer and a reader context share one tree-source server. The reader fetches p and c, and then
 * a NodeMonitorFactory built on the reader, a LocalClient over the same server and a new session
 * subscribes a listener to each node. The writer then appends d to p. Each subscription is checked
 * and awaited, and the test asserts that only p's listener hears of a change, that a second check
 * reports nothing more, and that the reader now lists d under p.
 */
package nx.sync.cache.node;

import static nx.sync.SyncContextTest.await;
import static nx.sync.SyncContextTest.children;
import static nx.sync.SyncContextTest.fetch;
import static nx.sync.SyncContextTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mxro.service.callbacks.ShutdownCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import nx.caching.NodeListener;
import nx.caching.Subscription;
import nx.core.Addressable;
import nx.persistence.StoreFactory;
import nx.remote.RemoteChannel;
import nx.remote.RemoteClient;
import nx.remote.RemoteFactory;
import nx.sync.SyncContext;
import nx.sync.SyncFactory;
import nx.sync.cache.DelegatingSyncListener;
import nx.sync.cache.SyncStrategyProvider;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.CompletionListener;
import nx.versions.Versions;

import one.utils.callbacks.DoneCallback;
import one.utils.jre.concurrency.ConcurrencyFactory;

/**
 * Monitors on a sync context that a second client changes through the same server.
 */
public class NodeMonitorFactoryTest {

    private final Addressable p = node("p");
    private final Addressable c = node("c");
    private final Addressable d = node("d");

    /** A client in the same process as the server, with no work of its own outstanding. */
    private static class LocalClient extends DelegatingSyncListener implements RemoteClient {

        LocalClient(final SyncStrategy server) {
            super(new SyncStrategyProvider() {

                @Override
                public SyncStrategy getSyncStrategy() {
                    return server;
                }
            });
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public void addListener(final CompletionListener listener) {
            // Calling back at once lets anything waiting on completion proceed without blocking.
            listener.onComplete();
        }

        @Override
        public void removeListener(final CompletionListener listener) {
        }

        @Override
        public void put(final String name, final String value) {
        }

        @Override
        public RemoteChannel getChannel() {
            return null;
        }

        @Override
        public void shutdown(final ShutdownCallback callback) {
            callback.onSuccess();
        }
    }

    /** Records changes and errors of monitored nodes. */
    private static class Changes implements NodeListener {

        /**
         * One entry per notification, in the order received.
         */
        final List<String> events = new ArrayList<String>();

        @Override
        public void onChange(final Subscription subscription) {
            events.add("changed");
        }

        @Override
        public void onError(final Throwable error) {
            events.add("error " + error.getMessage());
        }
    }

    /**
     * Attaches to the subscription and waits up to five seconds for its done callback, failing the
     * test otherwise.
     */
    static void check(final Subscription subscription) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        subscription.attach(new DoneCallback() {

            @Override
            public void onDone() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void monitorNoticesAChange() throws InterruptedException {
        final SyncStrategy server = SyncFactory.createTreeSource(Versions.create());
        final SyncContext writer = SyncFactory.createDefaultSource(server);
        final SyncContext reader = SyncFactory.createDefaultSource(server);
        writer.commit(StoreFactory.newPutStore().put(p));
        writer.commit(StoreFactory.newPutStore().put(c));
        writer.commit(StoreFactory.newAppendStore().append(c).to(p));
        await(writer);
        // The reader must hold p and c before subscribing, so the monitors have local versions to
        // compare against.
        fetch(reader, p);
        fetch(reader, c);
        final NodeMonitorFactory monitors = new NodeMonitorFactory(reader, new LocalClient(server),
                RemoteFactory.createSession(new ConcurrencyFactory()));
        final Changes ofP = new Changes();
        final Changes ofC = new Changes();
        final Subscription subscriptionOfP = monitors.subscribe(60000, p.getAddress(), 1, ofP);
        final Subscription subscriptionOfC = monitors.subscribe(60000, c.getAddress(), 1, ofC);
        writer.commit(StoreFactory.newPutStore().put(d));
        writer.commit(StoreFactory.newAppendStore().append(d).to(p));
        await(writer);
        check(subscriptionOfP);
        check(subscriptionOfC);
        // After one check, p's listener has been told once and c's not at all, since only p gained
        // a child.
        assertEquals(Arrays.asList("changed"), ofP.events);
        assertEquals(Arrays.asList(), ofC.events);
        // d, put and appended by the writer, is now among the children the monitor fetches
        check(subscriptionOfP);
        // The second check adds nothing, so there is still exactly one "changed".
        assertEquals(Arrays.asList("changed"), ofP.events);
        // The reader's copy of p now lists d after c.
        assertEquals(Arrays.asList("http://t/c", "http://t/d"), children(reader, p));
    }

}

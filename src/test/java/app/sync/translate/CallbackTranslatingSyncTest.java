/*
 * Checks that nodes read through a CallbackTranslatingSync pass through its converter on the way
 * from the server. A writer commits a text node to a tree server and waits until the commit is
 * sent. A second context then reads the same node through the wrapper and must see its text
 * upper-cased.
 */
package app.sync.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.decorators.v01.AddressableValue;
import nx.core.utils.Converter;
import nx.persistence.StoreFactory;
import nx.sync.SyncContext;
import nx.sync.SyncFactory;
import nx.sync.Task;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.grammars.SyncEventHandler;
import nx.versions.Versions;

/**
 * A strategy wrapper between a sync context and the server.
 */
public class CallbackTranslatingSyncTest {

    /** Upper-cases text values. */
    private static final Converter UPPER = new Converter() {

        @Override
        public Object convert(final Object value) {
            // Only addressable values that hold a String are converted; any other value, including
            // an addressable one holding non-text, is returned as it is.
            if (value instanceof AddressableValue && ((AddressableValue<?>) value).resolveValue() instanceof String) {
                final AddressableValue<?> node = (AddressableValue<?>) value;
                // The new value keeps the node's address, so it still answers to the same
                // reference; "p" becomes "P".
                return ValueFactory.valueOf(((String) node.resolveValue()).toUpperCase()).addressable(node.getAddress());
            }
            return value;
        }
    };

    @Test
    public void resolvedNodesAreConverted() throws InterruptedException {
        final SyncStrategy server = SyncFactory.createTreeSource(Versions.create());
        final SyncContext writer = SyncFactory.createDefaultSource(server);
        final Addressable p = ValueFactory.valueOf("p").addressable("http://t/p");
        writer.commit(StoreFactory.newPutStore().put(p));
        final CountDownLatch sent = new CountDownLatch(1);
        // The latch holds the test until the writer's pending state is done, so the reader does
        // not fetch before the server has the node; the assert fails after five seconds.
        writer.getState().whenDone(new Task() {

            @Override
            public void run() {
                sent.countDown();
            }
        });
        assertTrue(sent.await(5, TimeUnit.SECONDS));

        final SyncContext reader = SyncFactory.createDefaultSource(new CallbackTranslatingSync(server, UPPER));
        reader.fetch(NodeLookup.referenceFor(p), SyncEventHandler.DEFAULT);
        // The reader's local copy holds the converted value, which shows the conversion happened
        // during the fetch.
        assertEquals("P", ((AddressableValue<?>) NodeLookup.queryReference(NodeLookup.referenceFor(p)).run(reader)).resolveValue());
    }

}

/*
 * Tests the persistence building blocks. These are a file-backed async map that keeps one file per
 * key, a store over that map, a filtering store that hides URIs matched by a predicate, a fan-out
 * store over two stores, and a connection that converts nodes to and from the engine's node type.
 * Each test builds its own stores, so the only shared state is the temporary folder rule, which
 * JUnit makes fresh for every test. The file tests write values through SERIALIZER, while the
 * in-memory tests use DefaultStore directly. Outcome gathers commit and close results as a list of
 * events, so a test can assert both their order and their count.
 */
package nx.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.mxro.async.map.AsyncMap;
import de.mxro.fn.Function;
import de.mxro.serialization.SerializationInput;
import de.mxro.serialization.SerializationOutput;
import de.mxro.serialization.Serializer;
import io.nextweb.engine.persistence.PersistenceConnection;
import io.nextweb.promise.exceptions.ExceptionListener;
import io.nextweb.promise.exceptions.ExceptionResult;
import nx.persistence.connection.Stores;
import nx.persistence.connection.map.AsyncMapStore;
import nx.persistence.fanout.FanOutFactory;
import nx.persistence.file.FileMapFactory;
import nx.persistence.impl.DefaultStore;
import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.store.ClosedCallback;
import nx.persistence.store.CommitCallback;
import nx.persistence.store.Store;

public class StoresTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so file maps in
     * different tests never see each other's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Java serialization in the form the file map takes. */
    static final Serializer SERIALIZER = new Serializer() {

        @Override
        public void serialize(final Object value, final SerializationOutput out) {
            try {
                // A new ObjectOutputStream per value writes its own stream header, so each value
                // can be read back by a fresh ObjectInputStream in deserialize without any stream
                // state shared between calls.
                final ObjectOutputStream stream = new ObjectOutputStream(out);
                stream.writeObject(value);
                // Flushing pushes the block data that ObjectOutputStream buffers into out; without
                // it the object could stay inside the wrapper.
                stream.flush();
            } catch (final IOException e) {
                // The checked IOException is rethrown unchecked because serialize declares none;
                // the map-store test relies on this when a value is not serializable.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Object deserialize(final SerializationInput in) {
            try {
                return new ObjectInputStream(in).readObject();
            } catch (final Exception e) {
                throw new IllegalStateException(e);
            }
        }
    };

    /**
     * Builds a node with the given value and the child URIs as its connections; with no children
     * the list is empty.
     */
    private static PersistedNode node(final String value, final String... children) {
        return new PersistedNode(value, Arrays.asList(children));
    }

    /**
     * Predicate for the filtering store, where true marks a URI as hidden: secret/1 is hidden,
     * open is not.
     */
    private static final Function<String, Boolean> HIDE_SECRET = new Function<String, Boolean>() {
        @Override
        public Boolean apply(final String uri) {
            return uri.startsWith("secret");
        }
    };

    /**
     * Records commit and close outcomes in arrival order, as the string success or the exception
     * itself, so tests can compare them with an expected list.
     */
    private static final class Outcome implements CommitCallback, ClosedCallback {
        final List<Object> events = new ArrayList<Object>();

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailure(final Throwable exception) {
            events.add(exception);
        }
    }

    /**
     * A second map opened on the same root must read what the first one wrote, so the test checks
     * that values survive across map instances.
     */
    @Test
    public void fileMapKeepsOneFilePerKeyAndANewMapReadsIt() throws Exception {
        final File root = folder.getRoot();
        final AsyncMap<String, Object> map = FileMapFactory.newFileMap(root, SERIALIZER);
        map.putSync("a", "first");
        // A key containing a slash is expected to become a file inside a subfolder, here dir, as
        // asserted two lines below.
        map.putSync("dir/b", Arrays.asList(1, 2));
        // Writing a second time to the same key must replace the value, so reading a gives second,
        // not first.
        map.putSync("a", "second");
        assertEquals("second", map.getSync("a"));
        assertTrue(new File(root, "dir").isDirectory());

        final AsyncMap<String, Object> reopened = FileMapFactory.newFileMap(root, SERIALIZER);
        assertEquals(Arrays.asList(1, 2), reopened.getSync("dir/b"));
        assertNull(reopened.getSync("missing"));

        // A removal made through the second map must be visible through the first, so the first
        // may not keep serving the old value.
        reopened.removeSync("dir/b");
        assertNull(map.getSync("dir/b"));
        // the emptied folder goes, the root stays
        assertFalse(new File(root, "dir").exists());
        assertTrue(root.isDirectory());
        // Removing a key that is already gone must not throw; the test passes only if this call
        // returns normally.
        reopened.removeSync("dir/b");
    }

    @Test
    public void mapStoreChecksTypesAndReportsWriteFailures() throws Exception {
        final AsyncMap<String, Object> map = FileMapFactory.newFileMap(folder.getRoot(), SERIALIZER);
        final Store store = Stores.asyncMapStore(map);
        // The store writes the node into the map, and a second store over the same map reads it
        // back from there.
        store.put("n", node("value", "child"));
        assertEquals(Arrays.asList("child"), store.get("n").getConnections());
        assertEquals("value", Stores.asyncMapStore(map).get("n").getNode());

        // A plain string written straight into the map is not a node, so the store's get must
        // reject it with an IllegalStateException that mentions the wrong type.
        map.putSync("foreign", "not a node");
        try {
            store.get("foreign");
            fail();
        } catch (final IllegalStateException e) {
            assertTrue(e.getMessage().contains("wrong type"));
        }

        // The node value is a list that holds a plain Object, which Java serialization cannot
        // write, so SERIALIZER fails during put.
        final PersistedNode unwritable = new PersistedNode(new ArrayList<Object>(Arrays.asList(new Object())),
                Collections.<String>emptyList());
        try {
            store.put("bad", unwritable);
            fail();
        } catch (final RuntimeException e) {
            // the default listener throws
        }
        // Once a listener is registered, the same failing put no longer throws and instead hands
        // exactly one exception to the listener.
        final List<Throwable> reported = new ArrayList<Throwable>();
        ((AsyncMapStore) store).catchExceptions(new ExceptionListener() {
            @Override
            public void onFailure(final ExceptionResult result) {
                reported.add(result.exception());
            }
        });
        store.put("bad", unwritable);
        assertEquals(1, reported.size());
    }

    @Test
    public void filteringStoreHidesUris() {
        // The inner store is filled before it is wrapped, so secret/1 exists there but must stay
        // invisible through the filter.
        final Store inner = new DefaultStore();
        inner.put("secret/1", node("kept"));
        final Store store = Stores.filtering(HIDE_SECRET, inner);
        // A put to a hidden URI is dropped and never reaches the inner store, as the null read of
        // secret/2 below shows.
        store.put("secret/2", node("dropped"));
        store.put("open", node("shown"));
        // Removing a hidden URI is ignored as well: afterwards the inner store still holds
        // secret/1.
        store.remove("secret/1");
        assertNull(store.get("secret/1"));
        assertEquals("kept", inner.get("secret/1").getNode());
        assertNull(inner.get("secret/2"));
        assertEquals("shown", store.get("open").getNode());
    }

    @Test
    public void fanOutWritesBothReadsFirstThenSecond() {
        final Store first = new DefaultStore();
        final Store second = new DefaultStore();
        // Writes and removes go to both stores, while reads ask first and fall back to second when
        // first has nothing.
        final Store store = FanOutFactory.combine(first, second);
        store.put("a", node("both"));
        assertEquals("both", second.get("a").getNode());
        second.put("b", node("second only"));
        // Key c exists in both stores with different values, so reading it through the fan-out
        // shows that first wins.
        first.put("c", node("first"));
        second.put("c", node("second"));
        // b exists only in second, so the read falls through to it.
        assertEquals("second only", store.get("b").getNode());
        assertEquals("first", store.get("c").getNode());
        store.remove("a");
        assertNull(second.get("a"));
    }

    @Test
    public void fanOutReportsTheSecondStoresCommitAndClose() {
        final RuntimeException failure = new RuntimeException("second failed");
        final List<String> closed = new ArrayList<String>();
        // This second store fails every commit and records each close, while the first store is a
        // plain DefaultStore.
        final Store failing = new DefaultStore() {
            @Override
            public void commit(final CommitCallback callback) {
                callback.onFailure(failure);
            }

            @Override
            public void close(final ClosedCallback callback) {
                closed.add("second");
                callback.onSuccess();
            }
        };
        final Store store = FanOutFactory.combine(new DefaultStore(), failing);
        final Outcome commit = new Outcome();
        store.commit(commit);
        // The combined commit reports only the second store's failure, once, and no success event.
        assertEquals(Arrays.<Object>asList(failure), commit.events);

        final Outcome close = new Outcome();
        store.close(close);
        // Close reaches the second store, and the combined close then reports a single success.
        assertEquals(Arrays.asList("second"), closed);
        assertEquals(Arrays.<Object>asList("success"), close.events);
    }

    @Test
    public void connectionConvertsNodesForTheEngine() {
        final Store store = new DefaultStore();
        // The connection adapts the store to the engine's PersistenceConnection, converting
        // between the engine's PersistedNode and this package's PersistedNode.
        final PersistenceConnection connection = Stores.connection(store);
        // The fully qualified name is needed because the import of
        // nx.persistence.nodes.v01.PersistedNode already claims the simple name.
        connection.putNode("n", new io.nextweb.engine.persistence.v01.PersistedNode("v", Arrays.asList("c")));
        assertEquals("v", store.get("n").getNode());
        assertEquals(Arrays.asList("c"), connection.getNode("n").getConnections());
        // Deleting through the connection removes the node from the underlying store, so the next
        // read gives null.
        connection.deleteNode("n");
        assertNull(connection.getNode("n"));
    }

}

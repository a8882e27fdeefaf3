/*
 * Runs node jobs of the client API against a real server over HTTP and checks what they do. Each
 * test works in the domain the fixture connected. It changes nodes there, then commits with
 * commit(client), which waits for the server. After that it reads the server's network directly
 * through serverChildren or a query, so the asserts only see what has reached the server. Jobs
 * that run asynchronously report through the fixture's callback classes. Those classes write
 * strings to the events queue, and the test reads them in order with next().
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;

import one.core.callback.ChildrenCallback;
import one.core.callback.result.ListResult;
import one.core.callback.result.ObjectNameResult;

/**
 * Node jobs of the client API against the server over HTTP: append, insert, set a value, remove,
 * select and list children, load, dereference, references of values and queries.
 */
public class NodesTest extends ClientFixture {

    /**
     * Reads root's children from the server's network, not from the client, in the order the
     * network holds them.
     */
    private List<String> serverChildren() {
        return network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(NodeLookup.referenceByName(ROOT)));
    }

    /**
     * A node resolved through the client API is expected to be Addressable; any other object fails
     * with ClassCastException.
     */
    private static String address(final Object node) {
        return ((Addressable) node).getAddress();
    }

    /**
     * The second argument of withKey marks the address as preferred. With false, a taken address
     * gets a number; with true, a taken address is an error.
     */
    @Test
    public void appendsAndInsertsNodes() throws Exception {
        assertEquals("loaded " + ROOT, load(client, ROOT, 0));
        assertEquals(ROOT + "/a", address(core.asReference("a").withPayload(root()).withKey("./a", false).resolveNode(client)));
        // a taken address is numbered unless it is preferred
        assertEquals(ROOT + "/a1", address(core.asReference("a").withPayload(root()).withKey("./a", false).resolveNode(client)));
        // A successful asynchronous append reports the parent, root, as the changed node.
        core.asCollection("b").withPayload(root()).withKey("./b", true).withDomain(client).accept(new Changed());
        assertEquals("changed " + ROOT, next());
        core.asCollection("b").withPayload(root()).withKey("./b", true).withDomain(client).accept(new Changed());
        // A preferred address that is already taken arrives as a code through onValue, not through
        // onFailure.
        assertEquals("nodewithaddressalreadydefined", next());
        // c goes in at index 0 and d at index 1, ahead of a, a1 and b appended before them. The
        // order on the server is therefore c, d, a, a1, b.
        core.asNode("c").withPayload(root()).withIndex(0).withKey("./c", true).resolveNode(client);
        core.asPage("d").withPayload(root()).withIndex(1).withKey("./d", true).withDomain(client).accept(new Changed());
        assertEquals("changed " + ROOT, next());
        assertEquals("committed", commit(client));
        assertEquals(Arrays.asList(ROOT + "/c", ROOT + "/d", ROOT + "/a", ROOT + "/a1", ROOT + "/b"), serverChildren());
        // The synchronous resolveNode cannot return a code, so a taken preferred address throws
        // instead.
        try {
            core.asReference("a").withPayload(root()).withKey("./a", true).resolveNode(client);
            fail();
        } catch (final IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Node with address [" + ROOT + "/a] already defined"));
        }
    }

    /**
     * The client loads root, then a second client appends a and commits. The client's root is now
     * out of date.
     */
    @Test
    public void appendOnAnOutdatedNodeIsSentAgainAfterASync() throws Exception {
        load(client, ROOT, 0);
        write("a");
        core.asCollection("b").withPayload(root()).withKey("./b", true).withDomain(client).accept(new Changed());
        // Even so, the append is accepted. The server lists a before b, so b is added after the
        // client's copy has caught up with the change.
        assertEquals("changed " + ROOT, next());
        assertEquals(Arrays.asList(ROOT + "/a", ROOT + "/b"), serverChildren());
        // the client keeps its own order of the children
        assertEquals(new HashSet<String>(serverChildren()),
                new HashSet<String>(core.createSubscription(root()).single().resolveChildren(client)));
    }

    /**
     * Sets values on a and b, which are still uncommitted, in two ways. createNode with
     * resolveDomain returns at once; createRealm with resolveCallback reports b as changed.
     */
    @Test
    public void setsValuesAndRemovesChildren() throws Exception {
        load(client, ROOT, 0);
        final Object a = core.asReference("a").withPayload(root()).withKey("./a", true).resolveNode(client);
        final Object b = core.asReference("b").withPayload(root()).withKey("./b", true).resolveNode(client);
        core.createNode(a).withValue(core.asValue("A").at(ROOT + "/a")).resolveDomain(client);
        core.createRealm(core.resolveReference(ROOT + "/b")).withValue(core.asValue("B").at(ROOT + "/b"))
                .resolveCallback(client).accept(new Changed());
        assertEquals("changed " + ROOT + "/b", next());
        assertEquals("committed", commit(client));
        // The query runs on the server's network, so it proves the commit carried the values;
        // unwrap yields the plain string.
        assertEquals("A", core.unwrap(NodeLookup.queryReference(NodeLookup.referenceByName(ROOT + "/a")).run(network)));
        assertEquals("B", core.unwrap(NodeLookup.queryReference(NodeLookup.referenceByName(ROOT + "/b")).run(network)));

        // The test expects these two jobs to take a and b away from root, leaving the server's
        // root with no children after the commit.
        core.createLink(root()).withValue(a).resolveValue(client);
        core.createReference(root()).withTarget(b).resolveTarget(client).accept(new Changed());
        assertEquals("changed " + ROOT, next());
        assertEquals("committed", commit(client));
        assertEquals(Arrays.asList(), serverChildren());
    }

    /**
     * Changes that name a node which is not defined fail through the callback's onFailure instead
     * of throwing. The client still works afterwards, as the load of root shows.
     */
    @Test
    public void mistakesInAsyncChangesReachTheCallback() throws Exception {
        load(client, ROOT, 0);
        core.createRealm(core.resolveReference(ROOT + "/none")).withValue(core.asValue("N").at(ROOT + "/none"))
                .resolveCallback(client).accept(new Changed());
        assertEquals("failed Cannot identify node [null] of type [null] in network. Node is not defined in network.",
                next());
        core.createReference(root()).withTarget(core.resolveReference(ROOT + "/none")).resolveTarget(client)
                .accept(new Changed());
        assertEquals("failed Condition not met.", next());
        assertEquals("loaded " + ROOT, load(client, ROOT, 0));
    }

    /**
     * A load at depth 0 is enough for single() to list both children in their order.
     */
    @Test
    public void selectsAndListsChildren() throws Exception {
        write("a", "b");
        load(client, ROOT, 0);
        assertEquals(Arrays.asList(ROOT + "/a", ROOT + "/b"), core.createSubscription(root()).single().resolveChildren(client));
        // multiple() delivers the child nodes; unwrapping them gives their values, which here are
        // their names.
        core.createSubscription(root()).multiple().withDomain(client).accept(new ChildrenCallback<Object>() {

            @Override
            public void onChildren(final ListResult result) {
                final List<Object> values = new ArrayList<Object>();
                for (final Object child : result.getList()) {
                    values.add(core.unwrap(child));
                }
                events.add("children " + values);
            }

            @Override
            public void onError(final ObjectNameResult result) {
                events.add("error " + result.getName());
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("failed " + t.getMessage());
            }
        });
        assertEquals("children [a, b]", next());
        // Asking for the children of a node the client does not hold throws at once, with no
        // callback.
        try {
            core.createSubscription(core.resolveReference(ROOT + "/none")).single().resolveChildren(client);
            fail();
        } catch (final IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Node not defined in client."));
        }
    }

    /**
     * createQuery answers false for a until findByObject has loaded a, then true. findByValue on a
     * missing node ends in onUndefined.
     */
    @Test
    public void loadsAndDereferencesNodes() throws Exception {
        write("a", "b");
        core.findByKey(ROOT).withDomain(client).accept(new Loaded());
        assertEquals("loaded " + ROOT, next());
        assertFalse(core.createQuery(core.resolveReference(ROOT + "/a")).resolveBoolean(client));
        core.findByObject(core.resolveReference(ROOT + "/a")).withDomain(client).accept(new Loaded());
        assertEquals("loaded " + ROOT + "/a", next());
        assertTrue(core.createQuery(core.resolveReference(ROOT + "/a")).resolveBoolean(client));
        core.findByValue(core.resolveReference(ROOT + "/none")).withDomain(client).accept(new Loaded());
        assertEquals("undefined", next());

        // nodeOf resolves a to its value "a", and wrapType leads back to a's reference.
        final Object a = core.nodeOf(core.resolveReference(ROOT + "/a")).resolveValue(client);
        assertEquals("a", core.unwrap(a));
        assertEquals(ROOT + "/a", core.wrapType(a).resolveReference(client).getId());
        // A null node is refused at once with a NullPointerException, before anything is resolved.
        try {
            core.nodeOf(null);
            fail();
        } catch (final NullPointerException e) {
            assertEquals("Cannot dereference <null>.", e.getMessage());
        }
    }

}

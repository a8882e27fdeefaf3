/*
 * Exercises the node plugins against a client connected to a server, checking both what each
 * plugin's promise returns and what the server ends up holding. Two helpers read the server side
 * directly from the fixture's network: the child addresses of a node, and the unwrapped value of a
 * node. Most tests commit the client and then compare the server state, and several check that no
 * promise is left in the app's registry. Each test is bounded by a sixty-second timeout.
 */
package com.zallavo.nextweb.nodeops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.ShieldQuery;
import com.zallavo.nextweb.plugins.MonitorFeature;
import com.zallavo.nextweb.plugins.ReloadOperations;
import com.zallavo.nextweb.plugins.ShieldFeature;

import de.mxro.fn.Success;

import io.nextweb.Node;
import io.nextweb.common.Monitor;
import io.nextweb.common.MonitorContext;
import io.nextweb.operations.callbacks.NodeListener;
import io.nextweb.promise.NextwebPromise;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.versions.VersionChains;

import one.engine.nx.ClientFixture;

/**
 * The node plugins, got from their factories (or made and given the app), over a client of the
 * client API that is connected to the server over HTTP.
 */
public class PluginsTest extends ClientFixture {

    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    private NextwebApp app(final String uri) {
        // Every app is made with the secret "secret", which the node and shield assertions below
        // expect back.
        return new NextwebApp(client, uri, "secret");
    }

    private List<String> serverChildren(final String address) {
        // Runs the child-reference grammar on the fixture's network and returns the child
        // addresses of the node.
        return network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(NodeLookup.referenceByName(address)));
    }

    private Object serverValue(final String address) {
        // Queries the node on the fixture's network and unwraps it through the core, so the
        // assertions compare plain values.
        return core.unwrap(NodeLookup.queryReference(NodeLookup.referenceByName(address)).run(network));
    }

    @Test
    public void monitorTellsOfChangesUntilStopped() throws Exception {
        final NextwebApp app = app(ROOT);
        // Depth zero watches only the root itself, and the listener adds one line to the fixture's
        // events for each change notice.
        final Monitor monitor = ((MonitorFeature) ListenerPluginFactory.INSTANCE.create(app)).monitor().setDepth(0)
                .addListener(new NodeListener() {

                    @Override
                    public void onWhenNodeChanged(final MonitorContext context) {
                        events.add("changed " + context.node().getUri());
                    }
                }).get();
        // Subscribing must leave no promise pending in the app's registry.
        assertEquals(0, app.getPromiseRegistry().size());
        write("a");
        // A write under the root must produce a change event for the root itself.
        assertEquals("changed " + ROOT, next());
        // Stopping the monitor resolves to the shared success value.
        assertSame(Success.INSTANCE, monitor.stop().get());
    }

    @Test
    public void reloadsAndShieldsANode() throws Exception {
        final NextwebApp app = app(ROOT);
        // Reloading one level down returns the root node, which carries the app's secret.
        final Node node = ((ReloadOperations) SessionPluginFactory.INSTANCE.create(app)).reload(1).get();
        assertEquals(ROOT, node.getUri());
        assertEquals("secret", node.getSecret());
        final Node shield = ((ShieldFeature) ShieldPluginFactory.INSTANCE.create(app)).shield().get();
        // Shielding yields a shield query that keeps the same address and secret.
        assertTrue(shield instanceof ShieldQuery);
        assertEquals(ROOT + " secret", shield.getUri() + " " + shield.getSecret());
        assertEquals(0, app.getPromiseRegistry().size());
        try {
            ((ReloadOperations) SessionPluginFactory.INSTANCE.create(app(ROOT + "/none"))).reload().get();
            fail();
        } catch (final IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Node is not defined"));
        }
    }

    @Test
    public void removesEntitiesSafelyOrNot() throws Exception {
        write("a", "b");
        final NextwebApp app = app(ROOT);
        final EntityRemover remover = new EntityRemover();
        remover.injectObject(app);
        // Both the checked and the unchecked removal succeed for existing children.
        assertSame(Success.INSTANCE, remover.removeSafe(app.node(ROOT + "/a")).get());
        assertSame(Success.INSTANCE, remover.remove(app.node(ROOT + "/b")).get());
        assertEquals("committed", commit(client));
        // After the commit, the root has no children left on the server.
        assertEquals(Arrays.asList(), serverChildren(ROOT));
        // a node that is not a child fails either way
        for (final NextwebPromise<Success> removal : Arrays.asList(remover.removeSafe(app.node(ROOT + "/none")),
                remover.remove(app.node(ROOT + "/none")))) {
            try {
                removal.get();
                fail();
            } catch (final RuntimeException e) {
                // The failure for a missing child arrives wrapped, and its cause carries the
                // message.
                assertEquals("Condition not met.", e.getCause().getMessage());
            }
        }
    }

    @Test
    public void clearsVersionsButTheLast() throws Exception {
        write("a", "b");
        final VersionClearer clearer = new VersionClearer();
        clearer.injectObject(app(ROOT));
        // Keeping one version reports one; afterwards, the root's chain between its root and head
        // versions holds a single version.
        assertEquals(Integer.valueOf(1), clearer.clearVersions(1).get());
        assertEquals(1, network.getVersionsBetween(NodeLookup.referenceByName(ROOT),
                VersionChains.rootVersion(NodeLookup.referenceByName(ROOT)),
                VersionChains.headVersion(NodeLookup.referenceByName(ROOT))).size());
        endTransactionAndShutDown();
    }

    @Test
    public void setsValuesConfirmedOrNot() throws Exception {
        final NextwebApp app = app(ROOT);
        final GetNodePlugin plugin = (GetNodePlugin) MonitorPluginFactory.INSTANCE.create(app);
        // The confirmed setter and the plain setter both return the root, and each value is on the
        // server after its commit, with the second replacing the first.
        assertEquals(ROOT, plugin.setValueSafe("confirmed").get().getUri());
        assertEquals("committed", commit(client));
        assertEquals("confirmed", serverValue(ROOT));
        assertEquals(ROOT, plugin.setValue("sent").get().getUri());
        assertEquals("committed", commit(client));
        assertEquals("sent", serverValue(ROOT));
    }

    @Test
    public void attachesAnEntity() throws Exception {
        // The node to attach is put straight into the fixture's network, not through the client.
        network.execute(NetworkGrammarFactory.putGrammar().put(ValueFactory.valueOf("other").addressable("http://t/other")));
        final NextwebApp app = app(ROOT);
        final NodeStorePlugin store = (NodeStorePlugin) NodeStorePluginFactory.INSTANCE.create(app);
        // Attaching returns the root with the app's secret, and after the commit the attached
        // address is the root's only child.
        final Node node = store.attach(app.node("http://t/other"), true, false, 0).get();
        assertEquals(ROOT + " secret", node.getUri() + " " + node.getSecret());
        assertEquals("committed", commit(client));
        assertEquals(Arrays.asList("http://t/other"), serverChildren(ROOT));
    }

    @Test
    public void appendsValuesAtPaths() throws Exception {
        final NextwebApp app = app(ROOT);
        final NodeStorePlugin store = (NodeStorePlugin) NodeStorePluginFactory.INSTANCE.create(app);
        // the result is the node the value went under, with the app's secret
        assertEquals(ROOT, store.appendAt("x", "./a", false, false, 0, false).get().getUri());
        // For ./a/b the parent is ROOT/a, which the previous append created.
        final Node a = store.appendAt("y", "./a/b", false, false, 0, false).get();
        assertEquals(ROOT + "/a secret", a.getUri() + " " + a.getSecret());
        try {
            // A second append at an existing path fails while the fourth flag is false.
            store.appendAt("z", "./a", false, false, 0, false).get();
            fail();
        } catch (final IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Node with address already defined in network."));
        }
        // With that flag set, the taken path gets a suffix instead, so the commit shows the
        // children a and a1 under the root.
        store.appendAt("z", "./a", false, true, 0, false).get();
        assertEquals("committed", commit(client));
        assertEquals(Arrays.asList(ROOT + "/a", ROOT + "/a1"), serverChildren(ROOT));
        // The value appended at ./a/b sits at that address on the server.
        assertEquals("y", serverValue(ROOT + "/a/b"));
        try {
            // An append through missing intermediate nodes fails, and the cause names the deepest
            // missing parent, ROOT/nothere/deep.
            store.appendAt("v", "./nothere/deep/leaf", false, false, 0, false).get();
            fail();
        } catch (final RuntimeException e) {
            assertEquals("Cannot append to node [Reference(" + ROOT + "/nothere/deep)]. Node is not defined in network.",
                    e.getCause().getMessage());
        }
        // The root still loads at depth zero after the failed append.
        assertEquals("loaded " + ROOT, load(client, ROOT, 0));
    }

}

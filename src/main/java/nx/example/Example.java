/*
 * Each asynchronous callback adds one line to the shared results queue, and next takes one line
 * off it. Because of this, every step prints its answer before the following step starts. The
 * steps run in a fixed order: seed the root, start the server, load the root, append and commit a
 * note, set its value and commit again, read it on the server, then shut down the client and then
 * the server.
 */
package nx.example;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.nodeops.GetNodePlugin;
import com.zallavo.nextweb.nodeops.MonitorPluginFactory;

import io.nextweb.common.SessionConfiguration;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.remote.ShutdownChannel;
import nx.server.RemoteServerFactory;
import nx.sync.SyncFactory;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;

import one.core.api.CoreOperations;
import one.core.api.callbacks.ShutdownCallback;
import one.core.callback.NodeCallback;
import one.core.callback.ObjectCallback;
import one.core.callback.result.EmptyResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.domain.DomainContext;
import one.engine.nx.NxEngine;
import one.utils.jre.concurrency.ConcurrencyFactory;

import rpcendpoint.RpcEndpoint;

/**
 * The example of the README: starts a server channel behind the RPC endpoint stand-in on
 * localhost, connects a client of the client API to it over HTTP, appends a node and reads it back,
 * sets its value through a node plugin, prints the results, then shuts both down.
 */
public class Example {

    /**
     * Shared by every callback and read only through next. The no-argument queue is unbounded, so
     * add never blocks inside a callback.
     */
    private static final BlockingQueue<String> results = new LinkedBlockingQueue<String>();

    public static void main(final String[] args) throws Exception {
        // The one address the root is seeded under on the server and later found, resolved and
        // queried by on the client.
        final String root = "http://localhost/example/notes";

        // the server: a version store, its sync strategy, the server channel and the endpoint
        final VersionedNetwork network = Versions.create();
        // Seeds the root at its address before the server channel is created, so the client's
        // lookup by path has a node to find.
        network.execute(NetworkGrammarFactory.putGrammar().put(ValueFactory.valueOf("notes").addressable(root)));
        final ShutdownChannel server = RemoteServerFactory.createWithEnvironment(
                SyncFactory.createTreeSource(network), new ConcurrencyFactory());
        // The client connects to the URL this endpoint reports.
        final RpcEndpoint endpoint = new RpcEndpoint(server);
        System.out.println("Server endpoint: " + endpoint.getUrl());

        // the client, connected over HTTP; it loads the root node
        final CoreOperations core = new NxEngine(new SessionConfiguration(endpoint.getUrl())).core();
        final DomainContext client = core.getDomain();
        // Each of the four outcomes adds one line to the queue, and the next call below prints it.
        core.findByPath(root).withDomain(client).accept(new ObjectCallback() {

            @Override
            public void onSuccess(final ReferenceResult<Object> result) {
                results.add("loaded " + result.getReference().getId());
            }

            @Override
            public void onUndefined(final SingleReferenceResult result) {
                results.add("undefined");
            }

            @Override
            public void onError(final ObjectNameResult result) {
                results.add("refused: " + result.getName());
            }

            @Override
            public void onFailure(final Throwable t) {
                results.add("failed: " + t);
            }
        });
        System.out.println("Load: " + next());

        // append a node, commit it and read the children back
        final Object note = core.asReference("hello").withPayload(core.resolveReference(root))
                .withKey("./hello", false).resolveNode(client);
        System.out.println("Appended: " + ((Addressable) note).getAddress());
        // The commit line is read from the queue before the children are resolved.
        System.out.println("Commit: " + commit(core, client));
        System.out.println("Children: " + core.createSubscription(core.resolveReference(root)).single()
                .resolveChildren(client));

        // set the note's value through a node plugin, commit it and read it on the server
        final NextwebApp app = new NextwebApp(client, ((Addressable) note).getAddress(), "example");
        System.out.println("Plugin set value of: "
                + ((GetNodePlugin) MonitorPluginFactory.INSTANCE.create(app)).setValueSafe("hello, world").get());
        System.out.println("Commit: " + commit(core, client));
        // Reads the note by address directly from the server's network, not through the client, so
        // the printed value is what the server holds after the commits.
        System.out.println("Value on the server: " + core.unwrap(NodeLookup.queryReference(
                NodeLookup.referenceByName(((Addressable) note).getAddress())).run(network)));

        // The client's shutdown result is taken from the queue before the endpoint and server
        // stop.
        core.getStatus(client).accept(new ShutdownCallback() {

            @Override
            public void onShutdown() {
                results.add("client shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                results.add("client shutdown failed: " + t);
            }
        });
        System.out.println(next());
        // The endpoint stops before the server channel's shutdown is requested.
        endpoint.stop();
        server.shutdown(new de.mxro.service.callbacks.ShutdownCallback() {

            @Override
            public void onSuccess() {
                results.add("server shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                results.add("server shutdown failed: " + t);
            }
        });
        System.out.println(next());
    }

    /**
     * Asks the client to commit through monitor and returns the line its callback adds. The result
     * is "committed", the failure text, or "no answer".
     */
    private static String commit(final CoreOperations core, final DomainContext client) throws InterruptedException {
        core.monitor(client).accept(new NodeCallback() {

            @Override
            public void onSuccess(final EmptyResult result) {
                results.add("committed");
            }

            @Override
            public void onFailure(final Throwable t) {
                results.add("failed: " + t);
            }
        });
        return next();
    }

    private static String next() throws InterruptedException {
        // Waits up to 30 seconds for one line. Poll returns null on timeout, which becomes "no
        // answer", so main does not block forever on a callback that never fires.
        final String result = results.poll(30, TimeUnit.SECONDS);
        return result == null ? "no answer" : result;
    }

}

package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import io.nextweb.common.SessionConfiguration;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

import nx.core.NetworkGrammarFactory;
import nx.core.ValueFactory;
import nx.remote.callbacks.SeedResultCallback;
import nx.server.RemoteServerFactory;
import nx.server.auth.NxServerAuth;
import nx.server.realm.ServerRealm;
import nx.server.seed.SeedResultListener;
import nx.server.seed.SeedServerFactory;
import nx.sync.SyncFactory;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;

import one.core.api.CoreOperations;
import one.core.api.callbacks.ShutdownCallback;
import one.core.callback.NodeCallback;
import one.core.callback.NodeResultCallback;
import one.core.callback.ObjectCallback;
import one.core.callback.result.EmptyResult;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.callback.result.ValueResult;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;
import one.utils.jre.concurrency.ConcurrencyFactory;

import rpcendpoint.RpcEndpoint;
import signin.SignIn;

/**
 * The whole server (seeds, sign-in, realms and posts, and the sync strategy over its network)
 * behind the RPC endpoint stand-in on localhost, and a client of the client API connected to it
 * over HTTP. The server's network holds the node root.
 */
public abstract class ClientFixture {

    /**
     * Root is put into the server network before every test, so tests can load it without writing
     * it first.
     */
    protected static final String ROOT = "http://t/root";

    /**
     * Every callback here adds one string per outcome, and next() takes them first in, first out.
     * Each outcome must therefore be taken off, or later checks read the wrong event.
     */
    protected final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    protected VersionedNetwork network;
    protected RpcEndpoint endpoint;
    protected CoreOperations core;
    protected DomainContext client;

    @Before
    public void setUp() throws Exception {
        network = Versions.create();
        // Root is put before the endpoint starts, so it is already there for the first request.
        network.execute(NetworkGrammarFactory.putGrammar().put(ValueFactory.valueOf("root").addressable(ROOT)));
        final SignIn signIn = new SignIn();
        // Every seed request is answered with guid g1 and seed s1, which servesASeed expects. The
        // realm handler and the sync source work on the same network field, so tests can check on
        // the server what clients committed.
        endpoint = new RpcEndpoint(SeedServerFactory.createSeedHandler(new ConcurrencyFactory(), new SeedResultListener() {

            @Override
            public void onSeed(final SeedResultCallback callback) {
                callback.onSeeded("g1", "s1");
            }
        }, RemoteServerFactory.createQueueing(NxServerAuth.createAuthHandler(signIn, ServerRealm.createRealmHandler(
                network, signIn, RemoteServerFactory.createFromSource(SyncFactory.createTreeSource(network)))),
                new ConcurrencyFactory())));
        // The client is the engine's own default domain. SessionTest relies on core.getDomain()
        // returning it.
        core = new NxEngine(new SessionConfiguration(endpoint.getUrl())).core();
        client = core.getDomain();
    }

    @After
    public void tearDown() {
        // Each test starts its own endpoint, so each one has to be stopped.
        endpoint.stop();
    }

    protected String next() throws InterruptedException {
        // Waits at most 10 seconds, so a lost event fails the test instead of hanging it.
        final String event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        return event;
    }

    protected OneTypedReference<?> root() {
        return core.resolveReference(ROOT);
    }

    /** Connects a second client, which appends the named nodes below root and commits them. */
    protected void write(final String... names) throws InterruptedException {
        // This is a separate connection, so its changes reach the client only through the server.
        final DomainContext writer = core.connect(new SessionConfiguration(endpoint.getUrl()));
        // The load and commit events of the writer land on the shared queue and are taken off
        // here. Tests therefore see only their own events afterwards.
        load(writer, ROOT, 0);
        for (final String name : names) {
            append(writer, name);
        }
        commit(writer);
    }

    /** Appends the named node below root in the client, not yet committed. */
    protected void append(final DomainContext c, final String name) {
        // With a preferred key the node gets exactly root/name, and a taken address throws rather
        // than being numbered.
        core.asReference(name).withPayload(root()).withKey("./" + name, true).resolveNode(c);
    }

    /** Ends the client's transaction, which commits; then a commit and a shutdown go through. */
    protected void endTransactionAndShutDown() throws InterruptedException {
        client.api().endTransaction(client).and(new Committed());
        assertEquals("committed", next());
        assertEquals("committed", commit(client));
        core.getStatus(client).accept(new Shutdown());
        assertEquals("shut down", next());
    }

    /** Loads the node into the client and waits until it is loaded. */
    protected String load(final DomainContext c, final String address, final int depth) throws InterruptedException {
        // Returns the event, so callers can check loaded, undefined or a failure.
        core.findByPath(address).withIndex(depth).withDomain(c).accept(new Loaded());
        return next();
    }

    /** Commits the client's changes and waits until the server has them. */
    protected String commit(final DomainContext c) throws InterruptedException {
        core.monitor(c).accept(new Committed());
        return next();
    }

    /** Records the outcome of a commit. */
    public class Committed extends NodeCallback {

        @Override
        public void onSuccess(final EmptyResult result) {
            events.add("committed");
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

    /** Records the outcome of a shutdown. */
    public class Shutdown extends ShutdownCallback {

        @Override
        public void onShutdown() {
            events.add("shut down");
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

    /** Records the outcome of a load. */
    protected class Loaded extends ObjectCallback {

        @Override
        public void onSuccess(final ReferenceResult<Object> result) {
            events.add("loaded " + result.getReference().getId());
        }

        @Override
        public void onUndefined(final SingleReferenceResult result) {
            events.add("undefined");
        }

        @Override
        public void onError(final ObjectNameResult result) {
            events.add("error " + result.getName());
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

    /** Records how the server took a change. */
    protected class Changed extends NodeResultCallback<Object> {

        @Override
        public void onNode(final NodeReferenceResult<Object> result) {
            events.add("changed " + result.getReference().getId());
        }

        @Override
        public void onError(final ObjectNameResult result) {
            events.add("error " + result.getName());
        }

        @Override
        public void onValue(final ValueResult result) {
            // Codes are added without a prefix, for example nodewithaddressalreadydefined.
            events.add(result.getCode());
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

}

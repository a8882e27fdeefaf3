/*
 * Runs the remote sync client over HTTP to an RpcEndpoint on localhost. The endpoint's handler
 * answers seed requests through a listener that seeds g1 and s1, and passes other batches to a
 * server channel over a tree source of the server network. UrlConnectionFactory builds the client
 * channel from the endpoint URL and the URL registry; it is guarded by a session and wrapped in an
 * authorization check that accepts every message. Answers arrive asynchronously, so tests read
 * them from the events queue through next. tearDown waits for the client to shut down before
 * stopping the endpoint.
 */
package nx.rpcclienturlconnection;

import nx.server.RemoteRecorder;
import nx.sync.SyncRecorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import nx.auth.MessageAuthorization;
import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.StoreFactory;
import nx.remote.NxRemote;
import nx.remote.RemoteClient;
import nx.remote.RemoteFactory;
import nx.remote.RemoteSession;
import nx.remote.ShutdownChannel;
import nx.remote.callbacks.SeedResultCallback;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.SyncRequestData;
import nx.rpcclienturlconnection.internal.RPCUrlRegistry;
import nx.rpcclienturlconnection.internal.http.HttpConnector;
import nx.server.RemoteServerFactory;
import nx.server.seed.SeedResultListener;
import nx.server.seed.SeedServerFactory;
import nx.sync.SyncFactory;
import nx.sync.flags.SyncFlags;
import nx.versions.VersionChains;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.RelativeVersionData;

import one.utils.jre.concurrency.ConcurrencyFactory;

import rpcendpoint.RpcEndpoint;

/**
 * A remote sync client whose channel posts over HTTP to the endpoint stand-in on localhost, which
 * passes the batches to the server channel (seeds split off, then the server strategy).
 */
public class HttpChannelTest {

    private final Addressable p = ValueFactory.valueOf("p").addressable("http://t/p");
    private final Addressable c = ValueFactory.valueOf("c").addressable("http://t/p/c");

    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private final SyncRecorder recorder = new SyncRecorder(events);
    /**
     * Maps service names to RPC URLs; seed messages are routed through it, so the seed service
     * only works once its URL is registered.
     */
    private final RPCUrlRegistry urls = new RPCUrlRegistry();
    private VersionedNetwork server;
    private RpcEndpoint endpoint;
    private RemoteClient remote;

    @Before
    public void setUp() throws Exception {
        server = Versions.create();
        server.execute(NetworkGrammarFactory.putGrammar().put(p));
        endpoint = new RpcEndpoint(SeedServerFactory.createSeedHandler(new ConcurrencyFactory(), new SeedResultListener() {

            @Override
            public void onSeed(final SeedResultCallback callback) {
                callback.onSeeded("g1", "s1");
            }
        }, RemoteServerFactory.createWithEnvironment(SyncFactory.createTreeSource(server),
                new ConcurrencyFactory())));

        final RemoteSession session = RemoteFactory.createSession(new ConcurrencyFactory());
        // The guard shares its session with the client built below.
        final ShutdownChannel channel = NxRemote.guardChannel(
                UrlConnectionFactory.createChannel(endpoint.getUrl(), urls), session);
        // Only the client gets the authorization wrapper; the wrapped client sends through the
        // guarded channel directly.
        remote = NxRemote.createRemoteClient(NxRemote.createAuthorizedChannel(new MessageAuthorization() {

            @Override
            public boolean isAuthorized(final RemoteMessage message, final Map<String, String> credentials) {
                return true;
            }
        }, channel), NxRemote.createWrappedClient(SyncFlags.BOTH, RemoteFactory.createResponseHandler(), channel),
                session);
    }

    @After
    public void tearDown() throws Exception {
        // The shutdown must finish before the endpoint stops, so tearDown waits for the shut down
        // event first.
        remote.shutdown(new ShutdownCallback() {

            @Override
            public void onSuccess() {
                events.add("shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("shutdown failed " + t);
            }
        });
        assertEquals("shut down", next());
        endpoint.stop();
    }

    private String next() throws InterruptedException {
        // The wait is longer than in the in-process tests because each answer makes a round trip
        // over HTTP.
        final String event = events.poll(10, TimeUnit.SECONDS);
        assertTrue("no event", event != null);
        return event;
    }

    @Test
    public void commitsFetchesAndSeedsOverHttp() throws Exception {
        final VersionedNetwork local = Versions.create();
        local.execute(NetworkGrammarFactory.putGrammar().put(p));
        // The first commit of c under p, based on p's undefined version, is linked on the server
        // as version 1.
        remote.onVersionPair(local.commit(StoreFactory.newAppendStore().append(c).to(p)),
                new RelativeVersionData(NodeLookup.referenceFor(
                        Versions.undefinedVersion(NodeLookup.referenceFor(p))), 0), recorder);
        assertEquals("linked 1", next());
        assertEquals(Arrays.asList("http://t/p/c"),
                server.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(p)));

        // Asking for p from its root version returns version 1 and no trees.
        remote.onNodeRequest(p, NodeLookup.referenceFor(VersionChains.rootVersion(p)), recorder);
        assertEquals("versions [1] trees []", next());

        // Registers the endpoint as the seed service so that the seed request below has a URL to
        // go to.
        urls.register("seedrpc", Arrays.asList(endpoint.getUrl()));
        NxRemote.requestSeed(remote.getChannel(), "c1", new RemoteRecorder(events));
        assertEquals("seeded g1 s1", next());
    }

    @Test
    public void refusedUrlsAreNotRegistered() throws Exception {
        try {
            // One refused URL fails the whole call, and the message names the URL that was
            // refused.
            urls.register("seedrpc", Arrays.asList("http://localhost:1/rpc", "http://elsewhere.org/rpc"));
            fail();
        } catch (final IllegalStateException e) {
            assertEquals("Prohibited RPC URL [http://elsewhere.org/rpc]", e.getMessage());
        }
        // so seed messages have nowhere to go
        NxRemote.requestSeed(remote.getChannel(), "c1", new RemoteRecorder(events));
        assertEquals("seed failed No URL registered for service [seedrpc]", next());
    }

    @Test
    public void aThrowingResponseCallbackIsToldNoErrorAndTheTransportGoesOn() throws Exception {
        // A connector used directly, bypassing the client channel stack.
        final HttpTransport http = new HttpConnector(1000, 1000);
        final ResponseCallback throwing = new ResponseCallback() {

            @Override
            public void onResponse(final byte[] response) {
                events.add("answered");
                throw new IllegalStateException("thrown by the callback");
            }

            @Override
            public void onError(final Throwable t) {
                events.add("error " + t.getMessage());
            }
        };
        // An empty body is posted; the callback records the answer and then throws.
        http.send(endpoint.getUrl(), new byte[0], throwing);
        assertEquals("answered", next());
        // The second send is answered, and no error event came before it, so the callback's
        // exception never reached onError and the connector keeps working.
        http.send(endpoint.getUrl(), new byte[0], throwing);
        assertEquals("answered", next());
    }

    @Test
    public void serverFailureArrivesAsError() throws Exception {
        // An unknown request name reaches the server, and its IllegalArgumentException comes back
        // over HTTP to onFailure with its class and message.
        remote.getChannel().submit(Arrays.<RemoteMessage>asList(new SyncRequestData("onNothing")),
                new ListCallback<RemoteResponse>() {

                    @Override
                    public void onSuccess(final List<RemoteResponse> value) {
                        events.add("answered " + value);
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        events.add(t.getClass().getSimpleName() + " " + t.getMessage());
                    }
                });
        assertEquals("IllegalArgumentException Unknown sync request [onNothing[]]", next());
    }
}

/*
 * Drives a remote sync client against a server channel in the same process. The client's
 * authorized channel wraps a session guard, which wraps a limit, a filter, a buffer and
 * compression around the plain wrap of the server channel. That server channel applies messages to
 * the server network through its sync manager. Both networks start with node p, and commits made
 * on the client network are sent as version pairs whose outcomes SyncRecorder writes into the
 * events queue. Tests read events with next and wait for outstanding calls with awaitDone, so
 * assertions follow the order in which answers arrive.
 */
package nx.remote;

import nx.server.RemoteRecorder;
import nx.sync.SyncRecorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import nx.auth.MessageAuthorization;
import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.StoreFactory;
import nx.remote.callbacks.SessionCallback;
import nx.remote.callbacks.ShutdownCallback;
import nx.remote.guarded.GuardedChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.DummyMessageData;
import nx.server.RemoteServerFactory;
import nx.sync.flags.SyncFlags;
import nx.sync.internal.commit.VersionSyncManager;
import nx.sync.internal.tree.TreeSyncResolver;
import nx.versions.VersionChains;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

import one.utils.jre.concurrency.ConcurrencyFactory;

/**
 * A remote sync client built from NxRemote's client channel stack over the server channel of
 * RemoteServerFactory, with the server's strategy built as in VersionSyncManagerTest.
 */
public class RemoteClientTest {

    /**
     * p is the parent node that both networks hold; c and d are children appended to it, addressed
     * under p's URI.
     */
    private final Addressable p = ValueFactory.valueOf("p").addressable("http://t/p");
    private final Addressable c = ValueFactory.valueOf("c").addressable("http://t/p/c");
    private final Addressable d = ValueFactory.valueOf("d").addressable("http://t/p/d");

    /**
     * Events from the recorder, the response handler and the tests' own callbacks share this
     * queue, so each test reads them in arrival order.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private final SyncRecorder recorder = new SyncRecorder(events);
    /**
     * Collects every result the response handler publishes; the first test counts them at the end.
     */
    private final List<Object> published = new ArrayList<Object>();
    private VersionedNetwork server;
    private VersionedNetwork client;
    private ShutdownChannel serverChannel;
    private ShutdownChannel channel;
    private RemoteClient remote;
    /**
     * Read by the authorization check for each message, so setting it to false refuses later
     * messages unless the credentials name admin.
     */
    private boolean allowed = true;

    @Before
    public void setUp() {
        server = Versions.create();
        client = Versions.create();
        server.execute(NetworkGrammarFactory.putGrammar().put(p));
        client.execute(NetworkGrammarFactory.putGrammar().put(p));
        // The server channel applies received messages through a VersionSyncManager over the
        // server network, using a TreeSyncResolver.
        serverChannel = RemoteServerFactory.createWithEnvironment(
                new VersionSyncManager(server, new TreeSyncResolver()), new ConcurrencyFactory());

        final RemoteSession session = RemoteFactory.createSession(new ConcurrencyFactory());
        // Nesting from the inside out: the plain wrap of the server channel, compression, a buffer
        // given 2, a filter given null, a limit given 1 and finally the session guard; the same
        // session is later passed to the client.
        channel = NxRemote.guardChannel(NxRemote.withLimit(NxRemote.withFilter(
                NxRemote.withBuffer(2, NxRemote.withCompression(NxRemote.wrapChannel(serverChannel))), null), 1),
                session);
        final GuardedChannel authorized = NxRemote.createAuthorizedChannel(new MessageAuthorization() {

            @Override
            public boolean isAuthorized(final RemoteMessage message, final Map<String, String> credentials) {
                // A message passes when allowed is set or the credentials carry user admin, which
                // the refusal test adds to the client later.
                return allowed || "admin".equals(credentials.get("user"));
            }
        }, channel);
        // Results go to published and errors become a channel failed event; the wrapped client
        // below reports through this handler.
        final ResponseHandler handler = RemoteFactory.createResponseHandler();
        handler.subscribe(new ResultHandler() {

            @Override
            public void onResult(final Object data) {
                published.add(data);
            }

            @Override
            public void onError(final Object data, final Throwable t, final ExceptionHolder holder) {
                events.add("channel failed");
            }
        });
        // The authorized channel goes both to the client and to the wrapped client with
        // SyncFlags.BOTH, so messages from both pass the authorization check.
        remote = NxRemote.createRemoteClient(authorized,
                NxRemote.createWrappedClient(SyncFlags.BOTH, handler, authorized), session);
    }

    /**
     * Waits up to five seconds for the next event and fails the test if none arrives.
     */
    private String next() throws InterruptedException {
        final String event = events.poll(5, TimeUnit.SECONDS);
        assertTrue("no event", event != null);
        return event;
    }

    /**
     * Waits until every call is answered; tells how the calls ended.
     */
    private String awaitDone() throws InterruptedException {
        final BlockingQueue<String> outcome = new LinkedBlockingQueue<String>();
        // The listener is built on the client, so it covers every call sent through it so far.
        NxRemote.createRemoteListener(remote).execute(new ShutdownCallback() {

            @Override
            public void onSuccess() {
                outcome.add("all answered");
            }

            @Override
            public void onFailure(final Throwable cause) {
                outcome.add("failed " + cause.getMessage());
            }
        });
        // Returns null when neither callback fires within five seconds, which makes the caller's
        // equality check fail.
        return outcome.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Sends the version together with the base the client assumes and waits until it is answered.
     * It then returns the server's current version of p, so a later commit can be based on it.
     */
    private ChainedVersionData commit(final ChainedVersionData version, final RelativeVersionData base)
            throws InterruptedException {
        remote.onVersionPair(version, base, recorder);
        assertEquals("all answered", awaitDone());
        return server.getVersion(p);
    }

    /**
     * Base for a node's first commit: a reference to the node's undefined version, wrapped in
     * RelativeVersionData with 0.
     */
    private RelativeVersionData newNode(final Addressable node) {
        return new RelativeVersionData(
                NodeLookup.referenceFor(Versions.undefinedVersion(NodeLookup.referenceFor(node))), 0);
    }

    @Test
    public void commitsAndFetchesThroughTheServerChannel() throws Exception {
        // The first commit appends c to p on the undefined base, and the recorder reports it as
        // linked 1.
        final ChainedVersionData v1 = commit(client.commit(StoreFactory.newAppendStore().append(c).to(p)), newNode(p));
        assertEquals("linked 1", next());
        // The second commit is based on v1, the version the server returned, and is linked as
        // version 2.
        commit(client.commit(StoreFactory.newAppendStore().append(d).to(p)),
                new RelativeVersionData(NodeLookup.referenceFor(v1), 0));
        assertEquals("linked 2", next());
        // based on a version the server has moved past
        commit(client.commit(StoreFactory.newRemoveStore().connection(d).from(p)),
                new RelativeVersionData(NodeLookup.referenceFor(v1), 0));
        // The stale base yields done instead of a new link, and the server still lists d, so the
        // removal of d is not applied there.
        assertEquals("done", next());
        assertEquals(Arrays.asList("http://t/p/c", "http://t/p/d"),
                server.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(p)));

        // Both requests are sent before waiting, so awaitDone covers them together.
        remote.onNodeRequest(p, NodeLookup.referenceFor(VersionChains.rootVersion(p)), recorder);
        remote.onNodeIndex(p, 5, recorder);
        assertEquals("all answered", awaitDone());
        // the two requests are answered apart, in either order
        assertEquals(new HashSet<String>(Arrays.asList("versions [1, 2] trees []", "indexed 0")),
                new HashSet<String>(Arrays.asList(next(), next())));
        assertEquals(5, published.size());
    }

    @Test
    public void refusedMessagesFailWithoutReachingTheServer() throws Exception {
        // With allowed false and no admin credentials yet, the authorization check refuses the
        // messages that follow.
        allowed = false;
        remote.onNodeIndex(p, 1, recorder);
        // The refusal reaches the response handler as channel failed and the recorder as an error
        // that mentions Not authorized.
        assertEquals("channel failed", next());
        assertTrue(next().startsWith("error Not authorized"));
        // A session created from the client fails with a cause naming the refused onNodeIndex
        // message.
        NxRemote.createSession(remote).execute(new SessionCallback() {

            @Override
            public void onFailure(final Throwable cause) {
                events.add("session failed " + cause.getMessage());
            }
        });
        assertTrue(next().startsWith("session failed Not authorized to send [onNodeIndex["));
        // Refused calls still count as answered, so awaitDone reports all answered rather than a
        // failure.
        assertEquals("all answered", awaitDone());

        // A post through the client's channel is refused in the same way and reaches
        // RemoteRecorder through onUnauthorized.
        NxRemote.postMessage(remote.getChannel(), "hi", null, "n", "http://t/p", new RemoteRecorder(events));
        assertEquals("unauthorized", next());
        // Putting user admin into the client's credentials satisfies the check, so the dummy
        // message now gets one answer.
        remote.put("user", "admin");
        submit(new DummyMessageData());
        assertEquals("answered 1", next());
    }

    @Test
    public void shutDownChannelRefusesMessages() throws Exception {
        // After the client is shut down, a post through its channel fails with the message
        // asserted below instead of reaching the server.
        remote.shutdown(new de.mxro.service.callbacks.ShutdownCallback() {

            @Override
            public void onSuccess() {
                events.add("shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("shutdown failed");
            }
        });
        assertEquals("shut down", next());
        NxRemote.postMessage(remote.getChannel(), "hi", null, "n", "http://t/p", new RemoteRecorder(events));
        assertEquals("failed Cannot submit messages for shut down connection.", next());
    }

    /**
     * Sends raw messages as one batch on the client's channel and records either the number of
     * responses or the failure message.
     */
    private void submit(final RemoteMessage... messages) {
        remote.getChannel().submit(Arrays.asList(messages), new ListCallback<RemoteResponse>() {

            @Override
            public void onSuccess(final List<RemoteResponse> value) {
                events.add("answered " + value.size());
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("failed " + t.getMessage());
            }
        });
    }

}

/*
 * Tests the full server stack with no client channel in between: requests go straight to the
 * outermost handler through NxRemote helpers or raw batches. The seed handler answers seed
 * requests with g1 and s1. Other messages pass through a queue, the sign-in auth handler, the
 * realm handler and finally a channel over a VersionSyncManager of the network. The auth and realm
 * handlers share one SignIn, so a user registered through one can request a realm through the
 * other. Answers reach the events queue through RemoteRecorder or Answers, and next waits up to
 * five seconds for each.
 */
package nx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.remote.NxRemote;
import nx.remote.ShutdownChannel;
import nx.remote.callbacks.SeedResultCallback;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.v01.LoginWithSessionIdMessageData;
import nx.remote.messages.login.v01.LoginWithUsernameAndPasswordMessageData;
import nx.remote.messages.login.v01.RegisterUserMessageData;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;
import nx.server.auth.NxServerAuth;
import nx.server.realm.ServerRealm;
import nx.server.seed.SeedResultListener;
import nx.server.seed.SeedServerFactory;
import nx.server.seed.handler.SeedHandler;
import nx.sync.internal.commit.VersionSyncManager;
import nx.sync.internal.tree.TreeSyncResolver;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;

import one.utils.jre.concurrency.ConcurrencyFactory;

import signin.SignIn;

/**
 * The whole server channel: seeds split off first, then a queue, sign-in, realms and posts, and the
 * channel of RemoteServerFactory over the server's strategy.
 */
public class ServerChannelTest {

    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private final SeedResultListener seeds = new SeedResultListener() {

        @Override
        public void onSeed(final SeedResultCallback callback) {
            callback.onSeeded("g1", "s1");
        }
    };
    private final RemoteRecorder callbacks = new RemoteRecorder(events);
    private VersionedNetwork network;
    private ShutdownChannel server;

    @Before
    public void setUp() {
        network = Versions.create();
        final SignIn signIn = new SignIn();
        // The innermost channel applies sync messages to network through a VersionSyncManager with
        // a TreeSyncResolver.
        final ShutdownChannel main = RemoteServerFactory.createFromSource(
                new VersionSyncManager(network, new TreeSyncResolver()));
        // The nesting sets the path: seed handler outermost, then the queueing channel, auth,
        // realm and the main channel.
        server = SeedServerFactory.createSeedHandler(new ConcurrencyFactory(), seeds,
                RemoteServerFactory.createQueueing(NxServerAuth.createAuthHandler(signIn,
                        ServerRealm.createRealmHandler(network, signIn, main)), new ConcurrencyFactory()));
    }

    private String next() throws InterruptedException {
        final String event = events.poll(5, TimeUnit.SECONDS);
        assertTrue("no event", event != null);
        return event;
    }

    @Test
    public void loginAcceptsTheRightPasswordOnly() throws Exception {
        final RegisterUserMessageData register = new RegisterUserMessageData();
        register.email = "a@t";
        register.passwordHash = "pw";
        // Registering answers with a new session, recorded as session plus its id; registering the
        // same email a second time is refused.
        NxRemote.registerUser(server, register, callbacks);
        final String session = next();
        assertTrue(session.startsWith("session "));
        NxRemote.registerUser(server, register, callbacks);
        assertEquals("failed User [a@t] cannot be registered.", next());

        final LoginWithUsernameAndPasswordMessageData login = new LoginWithUsernameAndPasswordMessageData();
        login.email = "a@t";
        login.password = "pw";
        NxRemote.loginWithPassword(server, login, callbacks);
        assertTrue(next().startsWith("session "));
        login.password = "wrong";
        NxRemote.loginWithPassword(server, login, callbacks);
        assertEquals("failed Wrong user or password.", next());

        final LoginWithSessionIdMessageData again = new LoginWithSessionIdMessageData();
        // Logging in with the id from registration gives the same session line again, while an
        // unknown id fails with a message naming it.
        again.sessionId = session.substring("session ".length());
        NxRemote.loginWithSessionId(server, again, callbacks);
        assertEquals(session, next());
        again.sessionId = "x";
        NxRemote.loginWithSessionId(server, again, callbacks);
        assertEquals("failed Unknown session [x].", next());
    }

    @Test
    public void realmIsMadeAndPostsAreAppended() throws Exception {
        final RegisterUserMessageData register = new RegisterUserMessageData();
        register.email = "a@t";
        register.passwordHash = "pw";
        NxRemote.registerUser(server, register, callbacks);
        next();
        NxRemote.requestRealm(server, "a@t", "wrong", callbacks, "http://t/r");
        assertEquals("failed Wrong user or password.", next());
        NxRemote.requestRealm(server, "a@t", "pw", callbacks, "http://t/r");
        final String realm = next().substring("realm ".length());
        assertTrue(realm.startsWith("http://t/r/"));

        NxRemote.postMessage(server, "hello", NodeLookup.referenceByName("http://t/u"), "m", realm, callbacks);
        assertEquals("posted", next());
        // the realm cannot be linked below a post in it
        NxRemote.postMessage(server, "again", NodeLookup.referenceByName(realm), "n", realm, callbacks);
        assertEquals("failed Node is already part of the subtree of the added node.", next());
        // Posting to a realm that was never made answers through onDoesNotExist rather than a
        // failure.
        NxRemote.postMessage(server, "hello", null, "m", "http://t/none", callbacks);
        assertEquals("does not exist", next());

        final Addressable realmNode = NodeLookup.referenceByName(realm);
        // The realm lists n as a child even though the post that named it reported a failure.
        assertEquals(Arrays.asList(realm + "/m", realm + "/n"),
                network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(realmNode)));
        assertEquals(2, network.getVersion(realmNode).getVersionNumber());
        // Post node m is addressed by its value hello and holds one link, to the node given with
        // the post.
        assertEquals(Arrays.asList("http://t/u"), network.execute(NetworkGrammarFactory.childReferenceGrammar()
                .childReferencesOf(ValueFactory.valueOf("hello").addressable(realm + "/m"))));
    }

    @Test
    public void seedIsServed() throws Exception {
        NxRemote.requestSeed(server, "c1", callbacks);
        assertEquals("seeded g1 s1", next());

        // a message that is no seed message fails at the seed handler
        new SeedHandler(new ConcurrencyFactory(), seeds).submit(Arrays.<RemoteMessage>asList(new DummyMessageData()),
                new Answers());
        assertTrue(next().startsWith("failed Message of type [class nx.remote.messages.v01.DummyMessageData]"));
    }

    @Test
    public void emptyAndMixedBatchesAreAnswered() throws Exception {
        // An empty batch still gets a callback, with an empty list of answers.
        server.submit(Collections.<RemoteMessage>emptyList(), new Answers());
        assertEquals("answered []", next());

        final DummyMessageData dummy = new DummyMessageData();
        dummy.payload = "echo";
        final RegisterUserMessageData register = new RegisterUserMessageData();
        register.email = "b@t";
        register.passwordHash = "pw";
        // The seed request sits between other messages, so the test checks that its answer is
        // merged back in submission order.
        server.submit(Arrays.<RemoteMessage>asList(dummy, register, new nx.remote.messages.seed.v02.RequestSeedMessage("c"),
                dummy), new Answers());
        assertEquals("answered [echo, LoginResponse, SeededResponse, echo]", next());

        // The shutdown goes through the whole stack and reports success once.
        server.shutdown(new ShutdownCallback() {

            @Override
            public void onSuccess() {
                events.add("shut down");
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("failed " + t);
            }
        });
        assertEquals("shut down", next());
    }

    /**
     * Turns a batch answer into one line: dummy responses by their payload and all others by their
     * class's simple name, so a mixed batch reads like answered [echo, LoginResponse].
     */
    private class Answers implements ListCallback<RemoteResponse> {

        @Override
        public void onSuccess(final List<RemoteResponse> value) {
            final List<String> answers = new ArrayList<String>();
            for (final RemoteResponse response : value) {
                answers.add(response instanceof DummyResponseData ? ((DummyResponseData) response).payload.toString()
                        : response.getClass().getSimpleName());
            }
            events.add("answered " + answers);
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

}

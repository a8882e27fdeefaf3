/*
 * Tests client API jobs that concern the whole client or the server's services, over HTTP against
 * the fixture's server. Each callback class records its outcome as a string on the shared events
 * queue. The tests read those strings in order with next(), which fails if nothing arrives within
 * ten seconds. The watch test drains the queue until it stays quiet, because the number and order
 * of events there can vary. The Info and Sessions classes supply the user, password and session id
 * for registration and login, and record the session they get back.
 */
package one.engine.nx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallavo.configurationshared.Interval;

import io.nextweb.common.SessionConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.versions.VersionChains;

import one.core.api.callbacks.ChannelResultCallback;
import one.core.api.callbacks.IntervalCallback;
import one.core.api.callbacks.PostCallback;
import one.core.api.callbacks.RequestCallback;
import one.core.api.callbacks.StatusCallback;
import one.core.callback.ActionCallback;
import one.core.callback.IntCallback;
import one.core.callback.ReferenceStringCallback;
import one.core.callback.result.CountResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceStatusResult;
import one.core.domain.DomainContext;
import one.core.nodes.OneNode;
import one.core.requests.LabeledInfo;
import one.core.requests.NamedInfo;
import one.core.requests.RequestInfo;

/**
 * Jobs of the client API that concern the whole client or the server's services, over HTTP:
 * watch, sync and index, shut down, post, realm, seed, register and log in, connect, and the local
 * conversions of references and values.
 */
public class SessionTest extends ClientFixture {

    /**
     * A second client writes a. The client then loads root at depth 1 and starts two watches on
     * root. The one named first stops itself on its first report and then appends c. The one named
     * second keeps running.
     */
    @Test
    public void stoppedWatchTellsNoMoreWhileTheClientsOtherWatchGoesOn() throws Exception {
        write("a");
        load(client, ROOT, 1);
        watch(new Watched("second"));
        watch(new Watched("first") {

            @Override
            public void onReference(final ReferenceStatusResult result) {
                super.onReference(result);
                result.getStatus().stop(new Stopped());
                // its check of the remaining addresses is still running
                append(client, "c");
            }
        });
        // a change the client holds already is told at the first address a check fetches
        append(client, "b");
        final List<String> told = new ArrayList<String>();
        // The first event must come within ten seconds. After that the loop polls with two-second
        // waits and ends on the first empty poll, so told holds every event up to that quiet
        // spell.
        for (String event = next(); event != null; event = events.poll(2, TimeUnit.SECONDS)) {
            told.add(event);
        }
        // first reports root only once, even though its running check and the later append of c
        // could have told it again.
        assertEquals(1, Collections.frequency(told, "first " + ROOT));
        assertTrue(told.contains("stopped"));
        // second is still watching after first has stopped, so the last event comes from it.
        assertEquals("second " + ROOT, told.get(told.size() - 1));
    }

    /**
     * A second client commits a and b. Building an index on root then counts with a transaction
     * already open, and the callback sees hasTransaction as true.
     */
    @Test
    public void indexingTrimsVersionsInATransactionThatEndTransactionCommitsAndEnds() throws Exception {
        write("a", "b");
        load(client, ROOT, 0);
        core.createBuilder(root()).withIndex(1).resolveCallback(client).accept(new IntCallback() {

            @Override
            public void onCount(final CountResult result) {
                events.add("counted " + client.api().hasTransaction(client));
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
        assertEquals("counted true", next());
        // Once indexing has run, only one version is left between the root version and the head of
        // root's chain.
        assertEquals(1, network.getVersionsBetween(NodeLookup.referenceByName(ROOT),
                VersionChains.rootVersion(NodeLookup.referenceByName(ROOT)),
                VersionChains.headVersion(NodeLookup.referenceByName(ROOT))).size());
        // the transaction it begins before counting refuses a commit and a shutdown until it is ended
        try {
            // Inside the transaction, commit is refused with an exception thrown at once, before
            // any event is queued.
            commit(client);
            fail();
        } catch (final IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Commit operation should not be called when a transaction is active."));
        }
        // A shutdown inside the transaction is refused through the callback's onFailure, not by
        // throwing.
        core.getStatus(client).accept(new Shutdown());
        assertTrue(next().startsWith("failed Shut down should not be called when a transaction is active."));
        endTransactionAndShutDown();
    }

    /**
     * A second connection gets its own domain, and getDomain keeps returning the first one.
     */
    @Test
    public void shutDownClientSendsNoMore() throws Exception {
        final DomainContext other = core.connect(new SessionConfiguration(endpoint.getUrl()));
        assertNotSame(client, other);
        assertSame(client, core.getDomain());
        assertTrue(core.isSupported(other));
        core.getStatus(other).accept(new Shutdown());
        assertEquals("shut down", next());
        // After shutdown, the other domain's load fails through Loaded.onFailure. The first domain
        // still loads normally.
        assertEquals("failed Cannot submit messages for shut down connection.", load(other, ROOT, 0));
        assertEquals("loaded " + ROOT, load(client, ROOT, 0));
    }

    /**
     * A post to root succeeds, and one to an undefined node ends in onUndefined. Root starts with
     * no children and holds exactly one afterwards.
     */
    @Test
    public void postsToANode() throws Exception {
        core.lookup("hello").withNode((OneNode) root()).withApiKey("k").withDomain(client).accept(new Posted());
        assertEquals("posted", next());
        core.lookup("hello").withNode((OneNode) core.resolveReference(ROOT + "/none")).withApiKey("k")
                .withDomain(client).accept(new Posted());
        assertEquals("undefined", next());
        assertEquals(1, network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(
                NodeLookup.referenceByName(ROOT))).size());
    }

    /**
     * Info takes title, description, label. Registration reads the user from title and the
     * password from description.
     */
    @Test
    public void registersLogsInAndRequestsARealm() throws Exception {
        core.registerUser(new Info("a@t", "pw", null));
        final String session = next();
        assertTrue(session.startsWith("session "));
        // Registering the same user again fails.
        core.registerUser(new Info("a@t", "pw", null));
        assertEquals("failed User [a@t] cannot be registered.", next());
        // Login reads the password from title and the user from label.
        core.loginWithPassword(new Info("pw", null, "a@t"));
        assertTrue(next().startsWith("session "));
        core.loginWithPassword(new Info("wrong", null, "a@t"));
        assertEquals("failed Wrong user or password.", next());
        // Login by session id takes the id from label, which getName also returns, and yields the
        // same session string.
        core.loginWithSessionId(new Info(null, null, session.substring("session ".length())));
        assertEquals(session, next());

        final ChannelResultCallback realms = new ChannelResultCallback() {

            @Override
            public void onSuccess(final String address) {
                events.add(address);
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("failed " + t.getMessage());
            }
        };
        // The realm request passes user, password and a base path. The returned realm address lies
        // below that path and can be loaded by the client.
        core.findByName("a@t").withName("pw").withPath("http://t/r").resolveDomain(client).accept(realms);
        final String realm = next();
        assertTrue(realm.startsWith("http://t/r/"));
        assertEquals("loaded " + realm, load(client, realm, 0));
        // A wrong password fails the realm request with the same message as a failed login.
        core.findByName("a@t").withName("wrong").withPath("http://t/r").resolveDomain(client).accept(realms);
        assertEquals("failed Wrong user or password.", next());
    }

    /**
     * The fixture's seed listener always answers g1 and s1, and the subscribe callback receives
     * both.
     */
    @Test
    public void servesASeed() throws Exception {
        core.subscribe(client, "c1", new ReferenceStringCallback() {

            @Override
            public void onSeeded(final String guid, final String seed) {
                events.add("seeded " + guid + " " + seed);
            }

            @Override
            public void onFailure(final Throwable t) {
                events.add("failed " + t.getMessage());
            }
        });
        assertEquals("seeded g1 s1", next());
    }

    /**
     * These conversions need no server round trip and queue no events.
     */
    @Test
    public void convertsReferencesAndValuesLocally() {
        assertEquals(ROOT, core.resolveReference(ROOT).getId());
        assertEquals(ROOT, core.referenceOf((OneNode) root()).getId());
        assertEquals(ROOT, core.asValue(ROOT).toReference().getId());
        assertEquals("v", core.unwrap(core.asValue("v").at(ROOT + "/v")));
        assertTrue(core.tokenProvider().getToken() != null);
    }

    /**
     * Polls root at the fast interval with a page size of one, so a check fetches the child
     * addresses one page at a time.
     */
    private void watch(final IntervalCallback callback) {
        core.createWatcher(root()).withInterval(Interval.FAST).withDomain(client).withPageSize(1)
                .resolveResult(callback);
    }

    /** Records the changes a watch tells, under the watch's name. */
    private class Watched extends IntervalCallback {

        /**
         * Prefixes every report, so the watches can be told apart in the shared queue.
         */
        private final String name;

        Watched(final String name) {
            this.name = name;
        }

        @Override
        public void onReference(final ReferenceStatusResult result) {
            events.add(name + " " + result.getReference().getId());
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

    /**
     * Records whether stopping a watch succeeded.
     */
    private class Stopped extends ActionCallback {

        @Override
        public void onSuccess() {
            events.add("stopped");
        }

        @Override
        public void onFailure(final Throwable thrown) {
            events.add("failed " + thrown.getMessage());
        }
    }

    /**
     * Records the three ways a post can end: success, undefined node, or failure.
     */
    private class Posted extends PostCallback {

        @Override
        public void onSuccess() {
            events.add("posted");
        }

        @Override
        public void onUndefined() {
            events.add("undefined");
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

    /** Fills the message of a registration (title, description) or login (label, title; name). */
    private class Info implements RequestInfo, LabeledInfo, NamedInfo {

        private final String title;
        private final String description;
        private final String label;
        /**
         * One recorder serves getType, getStatus and getState, so a session is recorded the same
         * way whichever route the client uses to report it.
         */
        private final Sessions sessions = new Sessions();

        Info(final String title, final String description, final String label) {
            this.title = title;
            this.description = description;
            this.label = label;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getLabel() {
            return label;
        }

        /**
         * Returns label, so name and label always carry the same value.
         */
        @Override
        public String getName() {
            return label;
        }

        @Override
        public String getPath() {
            return "http://t/app";
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public String getKind() {
            return null;
        }

        @Override
        public DomainContext getDomain() {
            return client;
        }

        @Override
        public RequestCallback getType() {
            return sessions;
        }

        @Override
        public StatusCallback getStatus() {
            return sessions.status;
        }

        @Override
        public StatusCallback getState() {
            return sessions.status;
        }
    }

    /**
     * status forwards to this object's own methods. A session or failure reported through either
     * callback therefore lands on the queue in the same form.
     */
    private class Sessions extends RequestCallback {

        final StatusCallback status = new StatusCallback() {

            @Override
            public void onSuccess(final String sessionId) {
                Sessions.this.onSuccess(sessionId);
            }

            @Override
            public void onFailure(final Throwable t) {
                Sessions.this.onFailure(t);
            }
        };

        @Override
        public void onSuccess(final String sessionId) {
            events.add("session " + sessionId);
        }

        @Override
        public void onFailure(final Throwable t) {
            events.add("failed " + t.getMessage());
        }
    }

}

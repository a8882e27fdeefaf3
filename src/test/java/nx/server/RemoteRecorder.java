/*
 * Implements all seven callback interfaces in one class, so a single instance can be passed to any
 * login, register, realm, post or seed request. Methods with the same signature are shared across
 * interfaces, so one onSuccess with a string handles every answer that carries a string.
 */
package nx.server;

import java.util.Collection;

import nx.remote.callbacks.LoginCallback;
import nx.remote.callbacks.LoginWithPasswordCallback;
import nx.remote.callbacks.LoginWithSessionIdCallback;
import nx.remote.callbacks.PostResultCallback;
import nx.remote.callbacks.RealmCallbackHandler;
import nx.remote.callbacks.RegisterUserCallback;
import nx.remote.callbacks.SeedResultCallback;
import nx.remote.nodes.v01.AuthorizationException;

/**
 * Test helper: writes every answer of a login, register, realm, post or seed request as a line of
 * text into the given events.
 */
public class RemoteRecorder implements LoginWithPasswordCallback, LoginWithSessionIdCallback,
        RegisterUserCallback, RealmCallbackHandler, PostResultCallback, SeedResultCallback, LoginCallback {

    /**
     * Lines go straight into the caller's collection; the tests pass a blocking queue and poll it.
     */
    private final Collection<String> events;

    public RemoteRecorder(final Collection<String> events) {
        this.events = events;
    }

    @Override
    public void onSuccess(final String value) {
        events.add((value.startsWith("http") ? "realm " : "session ") + value);
    }

    @Override
    public void onFailure(final Throwable t) {
        events.add("failed " + t.getMessage());
    }

    @Override
    public void onSuccess() {
        events.add("posted");
    }

    @Override
    public void onDoesNotExist() {
        events.add("does not exist");
    }

    @Override
    public void onFailure(final String message) {
        // Failures given as a plain message get the same failed prefix as those given as a
        // throwable, so tests compare both the same way.
        events.add("failed " + message);
    }

    @Override
    public void onUnauthorized(final AuthorizationException e) {
        events.add("unauthorized");
    }

    @Override
    public void onSeeded(final String guid, final String seed) {
        events.add("seeded " + guid + " " + seed);
    }

    @Override
    public void onSeedFailure(final Throwable t) {
        events.add("seed failed " + t.getMessage());
    }

}

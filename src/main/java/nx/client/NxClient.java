package nx.client;

import common.util.Scheduler;

import de.mxro.service.callbacks.ShutdownCallback;

import java.util.Map;

import nx.auth.MessageAuthorization;
import nx.caching.NodeMonitor;
import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.StatementRequirements;
import nx.remote.NxRemote;
import nx.remote.RemoteChannel;
import nx.remote.RemoteClient;
import nx.remote.RemoteFactory;
import nx.remote.RemoteSession;
import nx.remote.ShutdownChannel;
import nx.remote.guarded.GuardedChannel;
import nx.remote.messages.RemoteMessage;
import nx.sync.SyncContext;
import nx.sync.SyncController;
import nx.sync.SyncFactory;
import nx.sync.cache.node.NodeMonitorFactory;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.SyncFlags;
import nx.sync.grammars.NetworkSyncHandler;
import nx.sync.grammars.SyncEventHandler;
import nx.versions.Versions;

import one.utils.jre.concurrency.ConcurrencyFactory;

/**
 * The network of a client: a local versioned network that a sync context keeps in step with the
 * server, through a remote client over the given channel.
 */
public class NxClient implements Network, NxClientHandle {

    private final RemoteSession session;
    private final RemoteClient remote;
    private final SyncContext sync;
    private volatile boolean transaction;

    /**
     * One batch at a time is sent on the channel, so the server takes changes in the order they
     * were made. The channel is shut down when the client is closed.
     */
    public NxClient(final ShutdownChannel channel) {
        this.session = RemoteFactory.createSession(new ConcurrencyFactory());
        // This authorization lets every message through, whatever the credentials.
        final GuardedChannel authorized = NxRemote.createAuthorizedChannel(new MessageAuthorization() {

            @Override
            public boolean isAuthorized(final RemoteMessage message, final Map<String, String> credentials) {
                return true;
            }
        }, NxRemote.guardChannel(NxRemote.withBuffer(1, channel), session));
        // The wrapped client and the remote client share the same authorized channel, so every
        // message keeps one order.
        this.remote = NxRemote.createRemoteClient(authorized,
                NxRemote.createWrappedClient(SyncFlags.BOTH, RemoteFactory.createResponseHandler(), authorized), session);
        // Versions.create gives each client its own local versions.
        this.sync = SyncFactory.create(Versions.create(), remote, null, new Scheduler());
    }

    /**
     * Runs the statement on the local network only.
     */
    @Override
    public <GResult, GNetwork extends Network> GResult execute(final AbstractNetworkStatement<GResult, GNetwork> statement) {
        // Nothing is sent to the server; for that, use the overload that takes a handler.
        return sync.execute(statement);
    }

    /**
     * Runs the change on the local network and sends it to the server; the handler is told how the
     * server took it.
     */
    public void execute(final AbstractNetworkStatement<?, ?> statement, final NetworkSyncHandler handler) {
        // The statement is turned into a modifying one against this sync context before it is
        // sent.
        sync.execute(StatementRequirements.toModifying(statement, sync), handler);
    }

    /**
     * Loads the node from the server into the local network.
     */
    public void fetch(final Reference<?> node, final SyncEventHandler handler) {
        sync.fetch(node, handler);
    }

    /**
     * Sends the secret with the messages for the node at the address.
     */
    public void putAttribute(final String address, final String secret) {
        remote.put(address, secret);
    }

    /**
     * Only this flag changes here; execute, fetch and close do not read it.
     */
    public boolean isTransactionActive() {
        return transaction;
    }

    public void beginTransaction() {
        transaction = true;
    }

    public void endTransaction() {
        transaction = false;
    }

    /**
     * Tells when the changes made so far are sent and answered.
     */
    public SyncController pendingOperations() {
        return sync.getState();
    }

    /**
     * The server, as the client's remote sync strategy.
     */
    public RemoteClient connection() {
        return remote;
    }

    /**
     * The client's own strategy, over its local versions.
     */
    public SyncStrategy syncStrategy() {
        // A new strategy on each call, over the same sync context.
        return SyncFactory.createTreeSource(sync);
    }

    /**
     * A new monitor of nodes of this client, checking them at intervals against the server.
     */
    public NodeMonitor monitors() {
        // A new monitor on each call, so suspending one does not affect another.
        return new NodeMonitorFactory(sync, remote, session);
    }

    @Override
    public RemoteChannel getConnection() {
        return remote.getChannel();
    }

    @Override
    public boolean isSupported() {
        // True while the session is connected.
        return session.isConnected();
    }

    /**
     * Shuts down the remote client and its channel; the callback is told when that has ended, with
     * or without success.
     */
    public void close(final CloseCallback callback) {
        // A failed shutdown also calls onClosed; the Throwable is not passed on.
        remote.shutdown(new ShutdownCallback() {

            @Override
            public void onSuccess() {
                callback.onClosed();
            }

            @Override
            public void onFailure(final Throwable t) {
                callback.onClosed();
            }
        });
    }

}

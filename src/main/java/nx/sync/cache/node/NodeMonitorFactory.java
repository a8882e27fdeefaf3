/*
 * Creates node subscriptions and owns the shared context. subscribe builds a MonitoredNode, takes
 * its first snapshot, attaches a NodeSubscription and adds the node to the scheduler under its
 * interval. The scheduler hands due nodes in batches to NodeMonitorListener on the remote
 * session's executor. suspend and resume are passed straight to the scheduler.
 */
package nx.sync.cache.node;

import de.mxro.scheduling.Scheduler;
import nx.caching.NodeListener;
import nx.caching.NodeMonitor;
import nx.caching.Subscription;
import nx.remote.RemoteClient;
import nx.remote.RemoteSession;
import nx.sync.SyncContext;

public final class NodeMonitorFactory implements NodeMonitor {

    final NodeMonitorContext context = new NodeMonitorContext();

    @Override
    public final Subscription subscribe(final int interval, final String nodeUri, final int depth,
            final NodeListener listener) {

        final MonitoredNode node = new MonitoredNode(interval, nodeUri, depth, listener);

        // The first snapshot is taken here, so the first change check compares against the state
        // at subscribe time and does not report existing content as a change.
        node.refresh(context.sync);

        // The subscription is attached before scheduling, so every batch passes it to onChange.
        final Subscription subscription = createSubscription(interval, node);
        node.setSubscription(subscription);

        // Adding the node to the scheduler comes last. Once it is added the node can be processed,
        // so it must already have its snapshot and subscription.
        context.cache.add(interval, node);

        return subscription;

    }

    private Subscription createSubscription(final int interval, final MonitoredNode node) {
        return new NodeSubscription(this, node, interval);
    }

    public NodeMonitorFactory(
            final SyncContext sync,
            final RemoteClient remote,
            final RemoteSession remoteSession) {
        super();

        this.context.sync = sync;
        this.context.remote = remote;
        this.context.remoteSession = remoteSession;

        // The remote session must already be set, because its executor is read here. The listener
        // gets the shared context and reads its fields only when a batch is processed.
        context.cache = new Scheduler<MonitoredNode>(MonitoredNode.class, remoteSession.getExecutor(),
                new NodeMonitorListener(context));

    }

    @Override
    public void suspend() {
        context.cache.suspend();
    }

    @Override
    public void resume() {
        context.cache.resume();
    }

}

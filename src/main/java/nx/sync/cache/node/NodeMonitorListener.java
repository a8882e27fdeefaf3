/*
 * Processes one batch of due MonitoredNodes while holding the remote session lock. It suspends the
 * scheduler and starts a sync fetch for every address in each node's snapshot, each with a
 * NodeChangeHandler as its completion callback. It then starts two remote operations, and the
 * handlers of those operations resume the scheduler. The empty-batch path and the exception path
 * resume it directly instead. The session lock is released on every exit.
 */
package nx.sync.cache.node;

import java.util.List;

import de.mxro.scheduling.BatchProcessor;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.remote.NxRemote;

public class NodeMonitorListener implements BatchProcessor<MonitoredNode> {

    final NodeMonitorContext context;
    private final boolean enabled = false;

    @Override
    public void process(final List<MonitoredNode> nodes) {

        try {
            context.remoteSession.acquire();

            try {
                // The scheduler stays suspended while this batch's fetches and remote operations
                // are pending, and each exit path below arranges a resume.
                context.cache.suspend();

                // An empty batch starts no remote operation that could resume the scheduler, so it
                // is resumed here before returning.
                if (nodes.size() == 0) {
                    context.cache.resume();
                    return;
                }

                for (final MonitoredNode node : nodes) {
                    for (final String address : node.getAddresses()) {

                        final Reference<?> ref = NodeLookup.referenceByName(address);

                        // Each address gets its own NodeChangeHandler, all tied to the same
                        // MonitoredNode.
                        watch(node.getNodeUri(), ref, new NodeChangeHandler(this, node));

                    }

                }

                // the scheduler is resumed once the remote operations have finished
                NxRemote.createRemoteListener(context.remote).execute(
                        new RemoteShutdownHandler(this));

                NxRemote.createSession(context.remote).execute(new RemoteErrorHandler(this));

            } catch (final Throwable e) {
                // The scheduler is resumed before rethrowing so that a failed batch does not leave
                // it suspended. Wrapping the error in a RuntimeException lets any Throwable leave
                // this method.
                context.cache.resume();

                throw new RuntimeException(e);
            }

        } finally {

            // The lock is released in finally, so it is freed on the early return and on the
            // rethrow as well.
            context.remoteSession.release();

        }
    }

    private void watch(final String uri, final Reference<?> node,
            final CompletionCallback completionCallback) {

        // only failures of the monitored root node itself are reported
        final boolean reportErrors = node.getAddress().equals(uri);

        // SyncResultHandler turns the fetch outcome into a complete or fail call on the change
        // handler.
        context.sync.fetch(node,
                new SyncResultHandler(this, completionCallback, reportErrors));

    }

    public NodeMonitorListener(final NodeMonitorContext context) {
        super();
        this.context = context;

    }

}

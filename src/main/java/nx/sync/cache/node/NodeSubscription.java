package nx.sync.cache.node;

import de.mxro.scheduling.SchedulerCallback;
import nx.caching.Subscription;
import one.utils.callbacks.DoneCallback;

final class NodeSubscription implements Subscription {

    private final MonitoredNode node;
    private final int interval;

    NodeSubscription(final NodeMonitorFactory spec, final MonitoredNode node, final int interval) {
        super();
        this.spec = spec;
        this.node = node;
        this.interval = interval;
    }

    final NodeMonitorFactory spec;

    // Notifies the consumer once the node is no longer being processed and the scheduler is not suspended.
    public void attachCallback(final DoneCallback consumer, final SchedulerCallback callback) {
        try {
            spec.context.remoteSession.acquire();

            if (callback != null) {
                spec.context.cache.removeCallback(callback);
            }

            if (spec.context.cache.isProcessing(node) || spec.context.cache.isSuspended()) {

                final ResubscribeCallback rCallback = new ResubscribeCallback(this, consumer);

                spec.context.cache.addCallback(rCallback);

            } else {
                consumer.onDone();
            }
        } finally {

            spec.context.remoteSession.release();
        }
    }

    /**
     * Reschedules the node under the session lock and releases the lock before waiting for the
     * node to become idle.
     */
    @Override
    public void attach(final DoneCallback consumer) {
        try {
            spec.context.remoteSession.acquire();

            spec.context.cache.reschedule(interval, node);
        } finally {
            spec.context.remoteSession.release();
        }

        // Null is passed because no callback has been registered yet for this wait.
        attachCallback(consumer, null);

    }

    @Override
    public void cancel() {
        node.cancel();
        spec.context.cache.remove(node);
    }

}

/*
 * Subscription handle for one MonitoredNode. attach reschedules the node, then notifies the
 * consumer at once if the node is idle and the scheduler is running. Otherwise it registers a
 * ResubscribeCallback that repeats the check when the scheduler resumes or finishes processing.
 * cancel marks the node and removes it from the scheduler.
 */
package nx.sync.cache.node;

import de.mxro.scheduling.SchedulerCallback;
import nx.caching.Subscription;
import one.utils.callbacks.DoneCallback;

final class NodeSubscription implements Subscription {

    private final MonitoredNode node;
    private final int interval;

    NodeSubscription(final NodeMonitorFactory owner, final MonitoredNode node, final int interval) {
        super();
        this.owner = owner;
        this.node = node;
        this.interval = interval;
    }

    final NodeMonitorFactory owner;

    // Notifies the consumer once the node is no longer being processed and the scheduler is not suspended.
    public void attachCallback(final DoneCallback consumer, final SchedulerCallback callback) {
        // The scheduler state is checked and callbacks are changed while the session lock is held,
        // which keeps the check and the registration together.
        try {
            owner.context.remoteSession.acquire();

            if (callback != null) {
                // A non-null callback comes from a ResubscribeCallback firing. Removing it first
                // means each waiting consumer has at most one callback registered at a time.
                owner.context.cache.removeCallback(callback);
            }

            if (owner.context.cache.isProcessing(node) || owner.context.cache.isSuspended()) {

                final ResubscribeCallback rCallback = new ResubscribeCallback(this, consumer);

                owner.context.cache.addCallback(rCallback);

            } else {
                consumer.onDone();
            }
        } finally {

            owner.context.remoteSession.release();
        }
    }

    @Override
    public void attach(final DoneCallback consumer) {
        try {
            owner.context.remoteSession.acquire();

            // The lock is released after rescheduling and taken again inside attachCallback.
            owner.context.cache.reschedule(interval, node);
        } finally {
            owner.context.remoteSession.release();
        }

        attachCallback(consumer, null);

    }

    @Override
    public void cancel() {
        // The flag is set before removal so that a change check already running for this node sees
        // the cancel and reports nothing.
        node.cancel();
        owner.context.cache.remove(node);
    }

}

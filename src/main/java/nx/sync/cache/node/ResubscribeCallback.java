package nx.sync.cache.node;

import de.mxro.scheduling.SchedulerCallback;
import one.utils.callbacks.DoneCallback;

/**
 * Re-checks on every resume or processed event. attachCallback removes this instance and then
 * either calls the consumer or registers a new one.
 */
final class ResubscribeCallback implements SchedulerCallback {
    final NodeSubscription spec;
    private final DoneCallback consumer;

    ResubscribeCallback(final NodeSubscription spec, final DoneCallback consumer) {
        super();
        this.spec = spec;
        this.consumer = consumer;
    }

    @Override
    public void onResumed() {
        spec.attachCallback(consumer, this);
    }

    @Override
    public void onProcessed() {
        spec.attachCallback(consumer, this);
    }

}

/*
 * Waits for the scheduler on behalf of one consumer of attach. When the scheduler resumes or
 * finishes processing, the callback runs attachCallback again with itself. attachCallback then
 * removes it and either notifies the consumer or registers a new wait.
 */
package nx.sync.cache.node;

import de.mxro.scheduling.SchedulerCallback;
import one.utils.callbacks.DoneCallback;

final class ResubscribeCallback implements SchedulerCallback {
    final NodeSubscription owner;
    private final DoneCallback consumer;

    ResubscribeCallback(final NodeSubscription owner, final DoneCallback consumer) {
        super();
        this.owner = owner;
        this.consumer = consumer;
    }

    @Override
    public void onResumed() {
        owner.attachCallback(consumer, this);
    }

    @Override
    public void onProcessed() {
        owner.attachCallback(consumer, this);
    }

}

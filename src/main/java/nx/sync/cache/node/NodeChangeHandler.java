package nx.sync.cache.node;

/**
 * Runs once per fetched address, so one batch may run the change check several times. Refreshing
 * before notifying means a single change is reported only once. A cancelled node tells nothing
 * more, even from a batch that was running when it was cancelled.
 */
final class NodeChangeHandler implements CompletionCallback {
    final NodeMonitorListener owner;
    private final MonitoredNode node;

    NodeChangeHandler(final NodeMonitorListener owner, final MonitoredNode node) {
        super();
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void complete() {

        if (!node.isCancelled() && node.hasChanged(owner.context.sync)) {
            node.refresh(owner.context.sync);
            node.getListener().onChange(node.getSubscription());
        }
    }

    @Override
    public void fail(final Throwable error) {
        node.getListener().onError(error);
    }
}

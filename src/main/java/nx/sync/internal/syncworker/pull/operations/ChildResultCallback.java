/*
 * Receives the outcome of re-syncing the node itself after its children were synced. It passes
 * that outcome to the owning ApplyVersionsOperation's callback and listener and then finishes that
 * operation.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

class ChildResultCallback extends SyncEventHandler {

    final ApplyVersionsOperation owner;
    private final PullContext pullContext;

    ChildResultCallback(final ApplyVersionsOperation owner, final PullContext pullContext) {
        super();

        this.owner = owner;
        this.pullContext = pullContext;
    }

    @Override
    public void onResult(final Object returnValue, final SynchronizationResult result) {
        PullOperations.getCallback(owner).onResult(returnValue, result);
        PullOperations.getListener(owner).onResult(returnValue, result);
        PullOperations.finish(this.owner, this.pullContext);
    }

    @Override
    public void onUndefined(final Reference<?> addressable) {
        final Throwable e = new Exception(
                "Child node cannot be loaded. Child is not defined.\n" + "  Child node: [" + addressable + "]");
        PullOperations.getCallback(owner).onError(e);
        PullOperations.getListener(owner).onError(e);
        PullOperations.finish(this.owner, this.pullContext);
    }

    @Override
    public void onUnauthorized(final SyncObserver notifier, final String message) {
        PullOperations.getCallback(owner).onUnauthorized(notifier, message);
        PullOperations.getListener(owner).onUnauthorized(notifier, message);
        PullOperations.finish(this.owner, this.pullContext);
    }

    @Override
    public void onError(final Throwable e) {
        final Throwable e2 = new Exception("Child node cannot be loaded. Unexpected failure while loading child.", e);
        PullOperations.getCallback(owner).onError(e2);
        PullOperations.getListener(owner).onError(e2);
        PullOperations.finish(this.owner, this.pullContext);
        PullOperations.finishPending(this.owner, this.pullContext);
    }
}

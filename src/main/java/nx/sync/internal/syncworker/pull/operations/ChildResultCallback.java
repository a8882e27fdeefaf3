package nx.sync.internal.syncworker.pull.operations;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncNotifier;
import nx.sync.grammars.SyncCallback;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

/**
 * Forwards the result of the owner's repeated sync to the owner's callbacks and always finishes
 * the owner.
 */
class ChildResultCallback extends SyncCallback {

    final ApplyVersionsOperation owner;
    private final PullContext pullContext;

    ChildResultCallback(final ApplyVersionsOperation owner, final PullContext pullContext) {
        super();

        this.owner = owner;
        this.pullContext = pullContext;
    }

    @Override
    public void onSuccess(final Object returnValue, final SynchronizationResult result) {
        PullOperations.getCallback(owner).onSuccess(returnValue, result);
        PullOperations.getListener(owner).onSuccess(returnValue, result);
        PullOperations.finish(this.owner, this.pullContext);
    }

    /**
     * A plain reference answer means the node is still not defined, so it is turned into a
     * failure.
     */
    @Override
    public void onReference(final Reference<?> addressable) {
        final Throwable e = new Exception(
                "Child node cannot be loaded. Child is not defined.\n" + "  Child node: [" + addressable + "]");
        PullOperations.getCallback(owner).onFailure(e);
        PullOperations.getListener(owner).onFailure(e);
        PullOperations.finish(this.owner, this.pullContext);
    }

    @Override
    public void onNotice(final SyncNotifier notifier, final String message) {
        PullOperations.getCallback(owner).onNotice(notifier, message);
        PullOperations.getListener(owner).onNotice(notifier, message);
        PullOperations.finish(this.owner, this.pullContext);
    }

    @Override
    public void onFailure(final Throwable e) {
        final Throwable e2 = new Exception("Child node cannot be loaded. Unexpected failure while loading child.", e);
        PullOperations.getCallback(owner).onFailure(e2);
        PullOperations.getListener(owner).onFailure(e2);
        PullOperations.finish(this.owner, this.pullContext);
        // Here pending entries are cleared after finish, unlike in FailedOperation and
        // MessageOperation.
        PullOperations.finishPending(this.owner, this.pullContext);
    }
}

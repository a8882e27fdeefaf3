/*
 * Counts the child syncs that ApplyVersionsOperation queued after a failed removal. Once all are
 * done, it asks the owner to sync its own node; a failure goes to the owner's callback and
 * listener instead.
 */
package nx.sync.internal.syncworker.pull.operations;

import de.mxro.async.flow.CallbackLatch;

import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

class ChildRequestLatch extends CallbackLatch {

    final ApplyVersionsOperation owner;
    private final PullContext pullContext;

    ChildRequestLatch(final ApplyVersionsOperation owner, final int count, final PullContext pullContext) {
        super(count);
        this.owner = owner;
        this.pullContext = pullContext;
    }

    @Override
    public void onFailed(final Throwable t) {
        PullOperations.getCallback(owner).onError(t);
        PullOperations.getListener(owner).onError(t);
    }

    @Override
    public void onCompleted() {
        owner.requestCurrentNode(pullContext);
    }
}

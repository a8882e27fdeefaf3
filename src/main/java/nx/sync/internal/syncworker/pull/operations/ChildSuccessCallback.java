package nx.sync.internal.syncworker.pull.operations;

import de.mxro.async.flow.CallbackLatch;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncNotifier;
import nx.sync.grammars.SyncCallback;
import nx.sync.grammars.SynchronizationResult;

/**
 * Any non-failure outcome of a child, including a reference or notice, counts as success for the
 * latch.
 */
class ChildSuccessCallback extends SyncCallback {

    final ApplyVersionsOperation owner;
    private final CallbackLatch latch;

    ChildSuccessCallback(final ApplyVersionsOperation owner, final CallbackLatch latch) {
        super();

        this.owner = owner;
        this.latch = latch;

    }

    @Override
    public void onSuccess(final Object returnValue, final SynchronizationResult result) {
        latch.registerSuccess();
    }

    @Override
    public void onReference(final Reference<?> addressable) {
        latch.registerSuccess();
    }

    @Override
    public void onNotice(final SyncNotifier notifier, final String message) {
        latch.registerSuccess();
    }

    @Override
    public void onFailure(final Throwable e) {
        latch.registerFail(e);
    }

}

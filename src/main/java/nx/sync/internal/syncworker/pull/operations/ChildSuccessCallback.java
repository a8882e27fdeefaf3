/*
 * Feeds the outcome of one child sync into the latch shared by all children of a node.
 */
package nx.sync.internal.syncworker.pull.operations;

import de.mxro.async.flow.CallbackLatch;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;

class ChildSuccessCallback extends SyncEventHandler {

    final ApplyVersionsOperation owner;
    private final CallbackLatch latch;

    ChildSuccessCallback(final ApplyVersionsOperation owner, final CallbackLatch latch) {
        super();

        this.owner = owner;
        this.latch = latch;

    }

    @Override
    public void onResult(final Object returnValue, final SynchronizationResult result) {
        latch.registerSuccess();
    }

    @Override
    public void onUndefined(final Reference<?> addressable) {
        latch.registerSuccess();
    }

    @Override
    public void onUnauthorized(final SyncObserver notifier, final String message) {
        latch.registerSuccess();
    }

    @Override
    public void onError(final Throwable e) {
        latch.registerFail(e);
    }

}

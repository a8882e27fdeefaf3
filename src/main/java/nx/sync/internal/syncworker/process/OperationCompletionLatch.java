/*
 * Wraps a CallbackLatch so that its single final outcome reaches one Callback: onCompleted becomes
 * onSuccess, and onFailed passes the error to onFailure.
 */
package nx.sync.internal.syncworker.process;

import de.mxro.async.flow.CallbackLatch;
import nx.sync.internal.syncworker.responses.Callback;

class OperationCompletionLatch extends CallbackLatch {

    final OperationRunner owner;

    private final Callback callback;

    OperationCompletionLatch(OperationRunner owner, final int count,
            final Callback callback) {
        // The count is the number of results the latch waits for; OperationRunner.executeAll
        // passes the number of commits it runs, and never zero.
        super(count);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailed(final Throwable error) {
        callback.onFailure(error);
    }

    @Override
    public void onCompleted() {
        callback.onSuccess();
    }
}

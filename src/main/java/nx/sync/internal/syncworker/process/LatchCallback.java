/*
 * Adapts a Callback onto a shared CallbackLatch: a success registers a success and a failure
 * registers its error, so one latch can count the outcomes of several operations.
 */
package nx.sync.internal.syncworker.process;

import de.mxro.async.flow.CallbackLatch;
import nx.sync.internal.syncworker.responses.Callback;

class LatchCallback implements Callback {

    final OperationRunner owner;

    private final CallbackLatch latch;

    LatchCallback(final OperationRunner owner, final CallbackLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void onSuccess() {
        latch.registerSuccess();
    }

    @Override
    public void onFailure(Throwable error) {
        latch.registerFail(error);
    }
}

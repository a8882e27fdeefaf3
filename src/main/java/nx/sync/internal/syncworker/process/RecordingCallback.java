/*
 * Wraps the callback for one commit operation. A success passes straight through, while a failure
 * is stored in the owner's queues under the operation's request and then reported onward as a
 * success.
 */
package nx.sync.internal.syncworker.process;

import nx.sync.internal.syncworker.responses.Callback;
import nx.sync.internal.syncworker.responses.CommitOperation;

class RecordingCallback implements Callback {

    final OperationRunner owner;

    private final Callback callback;

    /**
     * The operation whose request becomes the key of a recorded failure;
     * OperationQueues.takeFailures later returns these errors and clears them.
     */
    private final CommitOperation o;

    RecordingCallback(OperationRunner owner, Callback callback,
            final CommitOperation o) {
        this.owner = owner;
        this.callback = callback;
        this.o = o;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFailure(final Throwable error) {
        // the failure is only recorded; the caller is still reported success
        owner.queues.recordFailure(o.getRequest(), error);
        callback.onSuccess();
    }
}

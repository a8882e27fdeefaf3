/*
 * Ends a sequence with a given error: execute passes the cause to the callback and the listener,
 * then finishes pending work and the operation itself, in that order.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

public class FailedOperation<GPullOperation extends PullOperation> extends ChainedOperation<GPullOperation> {

    /**
     * Reported as it is, without wrapping.
     */
    private final Throwable cause;

    @Override
    public void execute(final PullContext context) {
        PullOperations.getCallback(this).onError(cause);
        PullOperations.getListener(this).onError(cause);

        PullOperations.finishPending(this, context);
        PullOperations.finish(this, context);
    }

    public FailedOperation(final OperationSequence<GPullOperation> associated, final Throwable cause) {
        super(associated);
        this.cause = cause;
    }
}

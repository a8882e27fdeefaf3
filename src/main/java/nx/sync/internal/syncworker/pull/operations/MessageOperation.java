/*
 * Ends a sequence by reporting unauthorized access: the stored notifier and message go to the
 * callback and the listener, then pending work and the operation are finished.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.sync.SyncObserver;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

public class MessageOperation<GPullOperation extends PullOperation> extends ChainedOperation<GPullOperation> {

    /**
     * Both values are passed on unchanged; neither is checked for null here.
     */
    private final SyncObserver notifier;
    private final String message;

    @Override
    public final void execute(final PullContext context) {
        PullOperations.getCallback(this).onUnauthorized(notifier, message);
        PullOperations.getListener(this).onUnauthorized(notifier, message);

        PullOperations.finishPending(this, context);
        PullOperations.finish(this, context);
    }

    public MessageOperation(final OperationSequence<GPullOperation> associated, final SyncObserver notifier,
            final String message) {
        super(associated);
        this.notifier = notifier;
        this.message = message;
    }
}

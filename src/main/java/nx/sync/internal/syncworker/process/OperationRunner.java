/*
 * Drives commit requests through the worker. sendPending takes the requests not yet sent, marks
 * them as sent, sends each one with its own event handler and then flushes once. executeAll takes
 * the in-flight commits out of the queues and runs each one, reporting to the caller once after
 * all of them have reported. execute wraps every callback in a RecordingCallback, so a failure is
 * stored in the queues instead of reaching the caller.
 */
package nx.sync.internal.syncworker.process;

import java.util.List;

import nx.sync.internal.syncworker.SyncEventListener;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.responses.Callback;
import nx.sync.internal.syncworker.responses.CommitOperation;
import nx.sync.internal.syncworker.responses.CommitRequest;

public class OperationRunner {

    final OperationQueues queues;

    private final SyncWorker worker;

    private final ProcessHandlerFactory handlerFactory;

    private final OperationProcessState processState;

    public final void sendPending() {

        final List<CommitRequest> pending = processState.getPendingOps();

        if (pending.size() <= 0) {
            return;
        }

        assert pending.size() > 0;

        // Marking comes before sending, so the assertion below holds and a second call finds
        // nothing pending while these sends are still outstanding.
        queues.markSent(pending);

        assert processState.getPendingOps().size() == 0;

        for (CommitRequest r : pending) {

            worker.getContext().getProcessState().send(r.getVersion(), createHandler(r));

        }

        // A single flush after all sends have been queued.
        worker.getContext().getProcessState().flush();

    }

    public final void executeAll(final Callback callback) {
        final List<CommitOperation> commits = processState
                .getInFlightCommits();

        // remove them from the queues
        for (CommitOperation op : commits) {
            // Removing the commits first stops a later call from picking them up again while they
            // run.
            queues.removeOperation(op);
        }

        assert processState.getInFlightCommits().size() == 0;

        // A latch with a count of zero never completes, so an empty list is answered at once.
        if (commits.isEmpty()) {
            callback.onSuccess();
            return;
        }
        final OperationCompletionLatch latch = new OperationCompletionLatch(
                this, commits.size(), callback);
        for (CommitOperation c : commits) {
            // Every commit gets its own LatchCallback on the same latch. RecordingCallback turns
            // failures into successes, so the latch only receives successes from these callbacks,
            // and the errors wait in the queues' failure map.
            execute(c, new LatchCallback(this, latch));
        }
    }

    public final void execute(CommitOperation operation, Callback callback) {

        operation.execute(worker, new RecordingCallback(this, callback,
                operation));

    }

    private final SyncEventListener createHandler(CommitRequest operation) {
        return handlerFactory.createHandler(operation);
    }

    public OperationRunner(final SyncWorker worker,
            final OperationProcessState processState,
            final OperationQueues queues) {
        this.worker = worker;
        this.handlerFactory = new ProcessHandlerFactory(worker);
        this.processState = processState;
        this.queues = queues;
    }
}

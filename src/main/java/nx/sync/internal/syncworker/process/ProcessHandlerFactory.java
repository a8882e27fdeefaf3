/*
 * Creates a new OperationHandler for each commit request and gives it this factory, through which
 * the handler reaches the worker that receives its responses.
 */
package nx.sync.internal.syncworker.process;

import nx.sync.internal.syncworker.SyncEventListener;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.responses.CommitRequest;

public final class ProcessHandlerFactory {

    final SyncWorker worker;

    public SyncEventListener createHandler(final CommitRequest o) {
        return new OperationHandler(this, o);
    }

    public ProcessHandlerFactory(final SyncWorker worker) {
        this.worker = worker;
    }

}

/*
 * Builds and holds one set of collaborators for a worker, with a single OperationQueues shared by
 * the process state and the runner so that both see the same lists.
 */
package nx.sync.internal.syncworker.process;

import nx.sync.internal.syncworker.SyncWorker;

public class ProcessContext {

    private final OperationProcessState processState;

    private final OperationQueues queues = new OperationQueues();

    private final OperationRunner runner;

    public OperationProcessState getProcessState() {
        return processState;
    }

    public OperationQueues getQueues() {
        return queues;
    }

    public OperationRunner getRunner() {
        return runner;
    }

    public ProcessContext(final SyncWorker worker) {
        // The queues field is initialised before this constructor body runs, and the state is
        // created before the runner, which takes it as an argument.
        this.processState = new OperationProcessState(queues);
        this.runner = new OperationRunner(worker, processState, queues);
    }
}

/*
 * Base for a step that runs within a pull sequence, holding the OperationSequence whose reference
 * and operations the step reports on.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.sync.internal.syncworker.pull.PullContext;

public abstract class ChainedOperation<GPullOperation extends PullOperation> {

    private final OperationSequence<GPullOperation> chain;

    public abstract void execute(final PullContext context);

    public OperationSequence<GPullOperation> getChain() {
        return chain;
    }

    public ChainedOperation(final OperationSequence<GPullOperation> chain) {
        super();
        this.chain = chain;
    }

}

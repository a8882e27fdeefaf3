/*
 * Ends a new-version sequence whose node did not change: execute reports UNCHANGED for the chain's
 * reference to callback and listener, then finishes the operation.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.core.nodes.v01.Reference;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

public class UnchangedOperation extends ChainedOperation<RequestNewVersionOperation> {

    @Override
    public void execute(final PullContext context) {
        // The reference comes from the sequence's first request, so it names the node the pull
        // started with.
        final Reference<?> addressable = getChain().getReference();
        PullOperations.getCallback(this).onResult(addressable, SynchronizationResult.UNCHANGED);
        PullOperations.getListener(this).onResult(addressable, SynchronizationResult.UNCHANGED);
        PullOperations.finish(this, context);
    }

    public UnchangedOperation(final OperationSequence<RequestNewVersionOperation> associated) {
        super(associated);
    }
}

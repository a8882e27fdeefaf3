/*
 * Reports the chain's node as undefined to both the callback and the listener, using the
 * sequence's reference; execute does nothing else.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.core.nodes.v01.Reference;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

public class ResolvedNotifyOperation extends ChainedOperation<ResolveNodeOperation> {

    @Override
    public final void execute(final PullContext context) {

        // The reference comes from the first request of the sequence.
        final Reference<?> reference = getChain().getReference();

        PullOperations.getCallback(this).onUndefined(reference);
        PullOperations.getListener(this).onUndefined(reference);

    }

    public ResolvedNotifyOperation(final OperationSequence<ResolveNodeOperation> associated) {
        super(associated);

    }

}

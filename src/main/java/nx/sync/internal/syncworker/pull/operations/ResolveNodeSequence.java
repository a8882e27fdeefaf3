/*
 * Resolves one node. If the node sharer has already built its address, the sequence finishes and
 * the cached node goes straight to a resolve callback. Otherwise the node is registered as pending
 * in the store with that callback, and the sequence then finishes.
 */
package nx.sync.internal.syncworker.pull.operations;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.sync.callbacks.ResultCallback;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;

public final class ResolveNodeSequence extends OperationSequence<ResolveNodeOperation> {

    @Override
    public final void execute(final PullContext context) {

        // The node must not already be marked as resolving in the version cache.
        assert context.getWorker().getVersionCache().isResolving(getReference()) == false : "Node to be resolved is already marked as resolving in synchronization cache.\n  Node: ["
                + getReference()
                + "]";

        // The check uses the address only, so any cached build of that address counts.
        if (context.getWorker().getNodeSharer().isBuilt(getReference().getAddress())) {
            PullOperations.finish(this, context);
            completeResolve(context, getReference(), context.getResolveCallbacks().create(this));
        } else {
            context.getWorker().getContext().getStore()
                    .registerPending(NodeLookup.referenceFor(getReference()), context.getResolveCallbacks().create(this));
            PullOperations.finish(this, context);
        }

    }

    /**
     * Hands the node sharer's cached node for this address to the callback.
     */
    private void completeResolve(final PullContext context, final Addressable addressable,
            final ResultCallback<Addressable> callback) {
        callback.onNode(context.getWorker().getNodeSharer().getCached(addressable.getAddress()));
    }

    public ResolveNodeSequence(final ResolveNodeOperation startOperation) {
        super(startOperation);
    }

}

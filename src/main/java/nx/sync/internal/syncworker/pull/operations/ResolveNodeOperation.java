/*
 * Pull step for a node that is resolved on the device; its chain is a ResolveNodeSequence.
 */
package nx.sync.internal.syncworker.pull.operations;

public final class ResolveNodeOperation extends PullOperation {

    public ResolveNodeOperation(final SynchronizeNodeRequest request) {
        super(request);
    }

    @Override
    public OperationSequence<?> createChain() {
        return new ResolveNodeSequence(this);
    }

}

/*
 * Base for one pull step: it keeps the synchronize request and builds the operation sequence that
 * runs it.
 */
package nx.sync.internal.syncworker.pull.operations;

public abstract class PullOperation {

    private final SynchronizeNodeRequest request;

    public SynchronizeNodeRequest getRequest() {
        return request;
    }

    public abstract OperationSequence<?> createChain();

    public PullOperation(final SynchronizeNodeRequest request) {
        super();
        this.request = request;
    }

}

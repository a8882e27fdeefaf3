/*
 * Pull step for a node that needs a new version from the server; its chain is a
 * RequestNewVersionSequence.
 */
package nx.sync.internal.syncworker.pull.operations;

public class RequestNewVersionOperation extends PullOperation {

	public RequestNewVersionOperation(final SynchronizeNodeRequest request) {
		super(request);
	}

	@Override
	public OperationSequence<?> createChain() {
		return new RequestNewVersionSequence(this);
	}

}

package one.engine.nx.internal;

import one.core.requests.ObjectRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.RemoveOperation;

/**
 * Creates the operations for link requests.
 *
 */
class LinkRemoveOperationFactory implements ResultHandler<Object> {

	final NxClientFactory owner;

	LinkRemoveOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	/**
	 * Links are removed here: the operation made is a RemoveOperation, which takes the request's
	 * value off its node.
	 */
	@Override
	public Operation<Object> create(final Request<Object> forRequest) {
		// The request must be an ObjectRequest or the cast throws ClassCastException, and each call
		// makes a new operation.
		return new RemoveOperation((ObjectRequest) forRequest);
	}

}

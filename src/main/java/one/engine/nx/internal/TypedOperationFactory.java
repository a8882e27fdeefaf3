/*
 * Backs findByValue and findByObject in NxClientFactory, creating a new ChildLoadOperation for
 * each state request passed in.
 */
package one.engine.nx.internal;

import one.core.requests.GenericStateRequest;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.ChildLoadOperation;

/**
 * Creates the operations for object lookups by value.
 *
 */
class TypedOperationFactory implements ResultHandler<OperationResult> {

	final NxClientFactory owner;

	TypedOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// The request must be a GenericStateRequest; raw types leave its generic parameter
		// unchecked, and other request types throw ClassCastException.
		return new ChildLoadOperation(
				(GenericStateRequest<?>) forRequest);
	}

}

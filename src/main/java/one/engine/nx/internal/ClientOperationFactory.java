/*
 * Handler that turns any request into a ShutdownOperation; it ignores its owner and keeps no state
 * of its own.
 */
package one.engine.nx.internal;

import one.core.requests.ClientBase;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.Request;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.operation.OperationResult;
import one.engine.nx.internal.operations.ShutdownOperation;

/**
 * Creates the operations that shut a client down.
 *
 */
class ClientOperationFactory implements ResultHandler<OperationResult> {

	ClientOperationFactory(final NxClientFactory owner) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// The cast assumes that every request given here is a ClientBase; any other request type
		// throws a ClassCastException.
		return new ShutdownOperation((ClientBase) forRequest);
	}

}

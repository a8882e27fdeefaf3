/*
 * Turns each request into a sync operation that yields an operation result; the factory holds no
 * state, so one instance can serve any number of requests.
 */
package one.engine.nx.internal;

import one.core.requests.IndexBaseRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.Request;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.operation.OperationResult;
import one.engine.nx.internal.operations.SyncOperation;

/**
 * Creates the operations that sync and index a node.
 *
 */
class IndexedOperationFactory implements ResultHandler<OperationResult> {

	IndexedOperationFactory(final NxClientFactory owner) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// A request that is not an index base request fails this cast with ClassCastException.
		return new SyncOperation((IndexBaseRequest) forRequest);
	}

}

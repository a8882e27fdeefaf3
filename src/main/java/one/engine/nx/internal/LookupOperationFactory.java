/*
 * Used by NxClientFactory.lookup to turn a NodeRequest for a node id into a RemoteCallOperation, a
 * new one on every call.
 */
package one.engine.nx.internal;

import one.core.requests.BaseRequest;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.RemoteCallOperation;

/**
 * Creates the operations for node lookups by id.
 *
 */
class LookupOperationFactory implements ResultHandler<OperationResult> {

	final NxClientFactory owner;

	LookupOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// The raw BaseRequest cast drops the generic result type, so the warnings are suppressed;
		// a non-BaseRequest throws ClassCastException.
		return new RemoteCallOperation((BaseRequest) forRequest);
	}

}

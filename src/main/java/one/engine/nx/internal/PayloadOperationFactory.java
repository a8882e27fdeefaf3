package one.engine.nx.internal;

import one.core.requests.GenericBaseRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.Request;
import one.core.api.requests.base.ResultHandler;
import one.engine.nx.internal.operations.AppendNode;

/**
 * Creates the operations that append or insert a node, directly or deferred.
 *
 */
@SuppressWarnings("rawtypes")
class PayloadOperationFactory implements ResultHandler {

	PayloadOperationFactory(final NxClientFactory owner) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public Operation create(final Request forRequest) {
		// Each call makes a new append operation. A request that is not a GenericBaseRequest makes
		// the cast throw ClassCastException.
		return new AppendNode((GenericBaseRequest) forRequest);
	}

}

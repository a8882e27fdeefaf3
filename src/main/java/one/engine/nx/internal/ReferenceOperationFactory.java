/*
 * Handles channel requests from NxClientFactory.findByName, creating a new ChannelOperation for
 * each request.
 */
package one.engine.nx.internal;

import one.core.requests.ChannelBase;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.ChannelOperation;

/**
 * Creates the operations for channel requests.
 *
 */
class ReferenceOperationFactory implements ResultHandler<OperationResult> {

	final NxClientFactory owner;

	ReferenceOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// The request is cast to ChannelBase with raw types, so the generic result type goes
		// unchecked, and any other request type throws ClassCastException.
		return new ChannelOperation((ChannelBase) forRequest);
	}

}

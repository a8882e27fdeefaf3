/*
 * Maps boolean reference requests made by NxClientFactory.createQuery to a fresh QueryOperation
 * each time create is called.
 */
package one.engine.nx.internal;

import one.core.requests.BooleanReferenceRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.QueryOperation;

/**
 * Creates the operations for boolean queries.
 *
 */
class BooleanOperationFactory implements ResultHandler<Boolean> {

	final NxClientFactory owner;

	BooleanOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@Override
	public Operation<Boolean> create(final Request<Boolean> forRequest) {
		// Only a BooleanReferenceRequest is accepted; any other Request type fails the cast with
		// ClassCastException.
		return new QueryOperation((BooleanReferenceRequest) forRequest);
	}

}

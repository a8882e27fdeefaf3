/*
 * Turns dereference requests built by NxClientFactory.nodeOf into ReferenceValueOperation
 * instances, one new operation per create call.
 */
package one.engine.nx.internal;

import one.core.requests.ReferenceValueRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.ReferenceValueOperation;

/**
 * Creates the operations that dereference typed references.
 *
 */
@SuppressWarnings("rawtypes")
class BindingOperationFactory implements ResultHandler {

	final NxClientFactory owner;

	BindingOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"unchecked", "unused"})
	@Override
	public Operation create(final Request forRequest) {
		// The raw ResultHandler lets this cast pass unchecked, and a request that is not a
		// ReferenceValueRequest throws ClassCastException.
		return new ReferenceValueOperation(
				(ReferenceValueRequest<?>) forRequest);
	}
}

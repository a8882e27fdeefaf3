/*
 * Backs NxClientFactory.wrapType: each create call wraps the incoming ReferenceRequest in a new
 * ReferenceOperation.
 */
package one.engine.nx.internal;

import one.core.requests.ReferenceRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.ReferenceOperation;

/**
 * Creates the operations for wrapped typed values.
 *
 */
@SuppressWarnings("rawtypes")
class EntityOperationFactory implements ResultHandler {

	final NxClientFactory owner;

	EntityOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"unchecked", "unused"})
	@Override
	public Operation create(final Request forRequest) {
		// Declared raw so that any Request type compiles, but only a ReferenceRequest survives the
		// cast; others throw ClassCastException.
		return new ReferenceOperation((ReferenceRequest<?>) forRequest);
	}

}

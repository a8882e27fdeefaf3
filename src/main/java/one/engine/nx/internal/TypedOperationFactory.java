package one.engine.nx.internal;

import one.core.requests.GenericStateRequest;
import one.core.api.requests.base.LoadedObject;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.OperationFactory;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.ChildLoadOperation;

/**
 * Creates the operations for object lookups by value.
 *
 */
class TypedOperationFactory implements OperationFactory<LoadedObject> {

	final NxClientFactory owner;

	TypedOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Operation<LoadedObject> create(
			final Request<LoadedObject> forRequest) {
		// Lookups by value load children, and the request must be a GenericStateRequest or the
		// cast throws ClassCastException.
		return new ChildLoadOperation(
				(GenericStateRequest<?>) forRequest);
	}

}

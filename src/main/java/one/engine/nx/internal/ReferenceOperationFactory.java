package one.engine.nx.internal;

import one.core.requests.ChannelBase;
import one.core.api.requests.base.LoadedObject;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.OperationFactory;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.ChannelOperation;

/**
 * Creates the operations for channel requests.
 *
 */
class ReferenceOperationFactory implements OperationFactory<LoadedObject> {

	final NxClientFactory owner;

	ReferenceOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Operation<LoadedObject> create(
			final Request<LoadedObject> forRequest) {
		// Each call makes a new ChannelOperation, and the request must be a ChannelBase or the
		// cast throws ClassCastException.
		return new ChannelOperation((ChannelBase) forRequest);
	}

}

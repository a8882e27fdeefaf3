package one.engine.nx.internal;

import one.core.requests.ObjectRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.engine.nx.internal.operations.RemoveOperation;

/**
 * Creates the operations for reference requests.
 *
 */
class ReferenceRemoveOperationFactory implements ResultHandler<Object> {

	final NxClientFactory owner;

	ReferenceRemoveOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	/**
	 * References are removed through the same RemoveOperation as links.
	 */
	@Override
	public Operation<Object> create(final Request<Object> forRequest) {
		// Accepts only an ObjectRequest, since any other request makes the cast throw
		// ClassCastException.
		return new RemoveOperation((ObjectRequest) forRequest);
	}

}

/*
 * Turns each request handed to it into an operation that sets a node's value, with no state kept
 * between calls.
 */
package one.engine.nx.internal;

import one.core.requests.GenericRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.Request;
import one.core.api.requests.base.ResultHandler;
import one.engine.nx.internal.operations.SetValueOperation;

/**
 * Creates the operations that set the value of a node.
 *
 */
@SuppressWarnings("rawtypes")
class GenericValueOperationFactory implements ResultHandler {

	GenericValueOperationFactory(final NxClientFactory owner) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public Operation create(final Request forRequest) {
		// The raw request is cast to a generic request, so any other request type routed here
		// fails with ClassCastException.
		return new SetValueOperation((GenericRequest) forRequest);
	}

}

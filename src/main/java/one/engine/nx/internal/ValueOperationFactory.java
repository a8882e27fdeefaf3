/*
 * Serves the multiple() branch of ObjectQueryFactory, turning each ChildSelectRequest into a new
 * SelectChildren operation.
 */
package one.engine.nx.internal;

import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.core.api.requests.children.ChildSelectRequest;
import one.engine.nx.internal.operations.SelectChildren;

class ValueOperationFactory implements
		ResultHandler<OperationResult> {

	final ObjectQueryFactory owner;

	ValueOperationFactory(final ObjectQueryFactory owner) {
		this.owner = owner;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// The raw ChildSelectRequest cast lets the diamond infer SelectChildren's type arguments,
		// and a request of another type throws ClassCastException.
		return new SelectChildren<>((ChildSelectRequest) forRequest);
	}
}

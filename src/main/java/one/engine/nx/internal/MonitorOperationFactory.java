/*
 * Turns each request into a commit operation; the factory keeps nothing between calls, so each
 * call yields a fresh operation.
 */
package one.engine.nx.internal;

import one.core.requests.MonitorBase;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.Request;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.operation.OperationResult;
import one.engine.nx.internal.operations.CommitOperation;

/**
 * Creates the operations that commit the client's changes.
 *
 */
class MonitorOperationFactory implements ResultHandler<OperationResult> {

	MonitorOperationFactory(final NxClientFactory owner) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public Operation<OperationResult> create(
			final Request<OperationResult> forRequest) {
		// Only monitor base requests may be routed here; any other request fails the cast with
		// ClassCastException.
		return new CommitOperation((MonitorBase) forRequest);
	}

}

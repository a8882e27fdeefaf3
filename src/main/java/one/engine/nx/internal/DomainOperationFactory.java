/*
 * Supplies a new SubscribeOperation for each interval request that NxClientFactory.createWatcher
 * builds, with a DomainStatus result.
 */
package one.engine.nx.internal;

import one.core.requests.IntervalBase;
import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.core.domain.DomainStatus;
import one.engine.nx.internal.operations.SubscribeOperation;

/**
 * Creates the operations for watcher requests.
 *
 */
class DomainOperationFactory implements ResultHandler<DomainStatus> {

	final NxClientFactory owner;

	DomainOperationFactory(final NxClientFactory owner) {
		this.owner = owner;
	}

	@Override
	public Operation<DomainStatus> create(
			final Request<DomainStatus> forRequest) {
		// The cast requires an IntervalBase, and a request of another type throws
		// ClassCastException instead of producing an operation.
		return new SubscribeOperation((IntervalBase) forRequest);
	}

}

/*
 * Serves the single() branch of ObjectQueryFactory, creating a GetChildren operation whose result
 * is the list of child names.
 */
package one.engine.nx.internal;

import java.util.List;

import one.core.api.requests.base.Operation;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.Request;
import one.core.requests.IndexBaseRequest;
import one.engine.nx.internal.operations.GetChildren;

/**
 * Builds GetChildren operations for lists of child names, and requests must extend
 * IndexBaseRequest.
 */
class ListOperationFactory implements
		ResultHandler<List<String>> {

	final ObjectQueryFactory owner;

	ListOperationFactory(final ObjectQueryFactory owner) {
		this.owner = owner;
	}

	@Override
	public Operation<List<String>> create(
			final Request<List<String>> forRequest) {
		// The cast needs an IndexBaseRequest, so a request of any other type throws
		// ClassCastException; each call returns a new GetChildren.
		return new GetChildren((IndexBaseRequest) forRequest);
	}

}

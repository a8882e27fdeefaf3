/*
 * A child query bound to one value: single() builds a names request handled by
 * ListOperationFactory, and multiple() builds a select request handled by ValueOperationFactory.
 * Both pass the owning NxClientFactory on to the request.
 */
package one.engine.nx.internal;

import one.core.api.requests.children.ChildNamesRequest;
import one.core.api.requests.children.ChildQuery;
import one.core.api.requests.children.ChildSelectRequest;

class ObjectQueryFactory implements
		ChildQuery {

	private final Object value;
	final NxClientFactory owner;

	ObjectQueryFactory(final NxClientFactory owner,
			final Object value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public ChildNamesRequest single() {
		return new ChildNamesRequest(value, owner,
				new ListOperationFactory(this));
	}

	@Override
	public ChildSelectRequest<Object> multiple() {
		return new ChildSelectRequest<Object>(value, owner, new ValueOperationFactory(
				this));
	}
}

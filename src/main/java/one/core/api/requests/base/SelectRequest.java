package one.core.api.requests.base;

import de.mxro.matching.core.Matcher;

import nx.core.Addressable;

import one.core.api.RequestScope;
import one.core.api.requests.operation.OperationResult;
import one.core.callback.ChildrenCallback;

/**
 * Request for the children of a node: optionally only those stored under a key, and only those
 * the filters accept.
 */
public class SelectRequest<N> extends TypedRequest<OperationResult, N, ChildrenCallback<N>> {

    public Addressable key;
    public Matcher nodeFilter;
    public Matcher valueFilter;

    public SelectRequest(final RequestScope scope, final ResultHandler<OperationResult> handler) {
        super(scope, handler);
    }

    public SelectRequest(final TypedRequest<OperationResult, N, ChildrenCallback<N>> r) {
        super(r);
        // Throws ClassCastException unless the step given is itself a SelectRequest.
        final SelectRequest<N> s = (SelectRequest<N>) r;
        // Key and filters are copied by reference, so both steps share the same matchers.
        this.key = s.key;
        this.nodeFilter = s.nodeFilter;
        this.valueFilter = s.valueFilter;
    }
}

package one.core.api.requests.base;

import one.core.api.RequestScope;

/**
 * Request with result type R over nodes of type N, reporting to a callback of type CB.
 */
public class TypedRequest<R, N, CB> extends RequestBase<R> {

    /**
     * N appears in no field; the copy constructor shares this callback by reference.
     */
    public CB callback;

    public TypedRequest(final RequestScope scope, final ResultHandler<R> handler) {
        super(scope, handler);
    }

    public TypedRequest(final TypedRequest<R, N, CB> r) {
        super(r);
        this.callback = r.callback;
    }
}

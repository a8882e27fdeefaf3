/*
 * Stores the node when built, takes the domain through withDomain and runs once a callback is
 * accepted; the value that execute returns is discarded.
 */
package one.core.api.requests.children;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.SelectRequest;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.api.requests.operation.OperationResult;
import one.core.callback.ChildrenCallback;
import one.core.domain.DomainContext;

/**
 * Selects the child nodes of a node; accepting the callback runs it and the children arrive there.
 */
public class ChildSelectRequest<T> extends SelectRequest<T> implements CallbackConsumer<ChildrenCallback<T>> {

    public ChildSelectRequest(final Object value, final RequestScope scope, final ResultHandler<OperationResult> handler) {
        super(scope, handler);
        this.node = value;
    }

    /**
     * Call this before accept, since execute reads the domain's api and throws a
     * NullPointerException when the domain is null.
     */
    public ChildSelectRequest<T> withDomain(final DomainContext domain) {
        this.domain = domain;
        return this;
    }

    @Override
    public void accept(final ChildrenCallback<T> callback) {
        // The callback is stored before execute, so the operation made from this request can read
        // it.
        this.callback = callback;
        // Unlike SwitchableRequest.executeForCallback, this does not catch exceptions, so they
        // reach the caller of accept.
        execute();
    }
}

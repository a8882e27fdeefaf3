/*
 * Builder base for ObjectCallback requests. withName, enable, withDomain and withIndex each change
 * this same object and return it, and accept stores the callback and submits. Unlike the other
 * chains, no step copies the object into a new one.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.callback.ObjectCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;
import one.core.utils.Args;

abstract public class StringRequest<Type> extends GenericStateRequest<Type> implements CallbackConsumer<ObjectCallback> {

    public StringRequest(Object value, boolean ready, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        this.node = value;
        this.ready = ready;
    }

    public StringRequest withName(String name) {
        // A null secret is rejected.
        this.attribute = Args.notNull(name);
        return this;
    }

    public StringRequest enable() {
        this.enabled = true;
        return this;
    }

    public StringRequest withDomain(DomainContext domain) {
        // The domain is stored without a null check.
        this.domain = domain;
        return this;
    }

    public StringRequest withIndex(int count) {
        // Any int is stored, negative values included.
        this.count = count;
        return this;
    }

    @Override
    public void accept(ObjectCallback result) {
        // The callback is stored without a null check, then the request is submitted.
        this.callback = result;
        submit();
    }

}

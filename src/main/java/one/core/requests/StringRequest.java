package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.callbacks.StateCallback;
import one.core.api.requests.base.Completion;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.Client;
import one.core.utils.Args;

/**
 * State request whose builders change this request in place and return it; accepting a state
 * callback submits it.
 */
abstract public class StringRequest<Type> extends GenericStateRequest<Type> implements CallbackConsumer<StateCallback<Type>> {

    /**
     * The ready flag comes from the caller; the base constructor sets it false first.
     */
    public StringRequest(Object domain, boolean ready, RequestScope requestScope, ResultHandler<Completion> callback) {
        super(requestScope, callback);
        this.target = domain;
        this.ready = ready;
    }

    public StringRequest withName(String name) {
        // A null label is rejected.
        this.label = Args.notNull(name);
        return this;
    }

    public StringRequest enable() {
        // Enabling is one-way; nothing here clears it.
        this.enabled = true;
        return this;
    }

    public StringRequest withDomain(Client domain) {
        this.domain = domain;
        return this;
    }

    /**
     * The count is stored without a range check.
     */
    public StringRequest withIndex(int count) {
        this.count = count;
        return this;
    }

    @Override
    public void accept(StateCallback<Type> result) {
        // Stored before submit; a null callback is not rejected.
        this.callback = result;
        submit();
    }

}

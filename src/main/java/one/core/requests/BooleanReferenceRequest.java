/*
 * Carries a value that resolves to a Boolean. The caller passes the domain to resolveBoolean,
 * which runs the request and casts its result.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;
import one.core.domain.DomainContext;

public class BooleanReferenceRequest extends RequestBase {

    protected final Object value;

    public BooleanReferenceRequest(Object value, RequestScope requestScope, ResultHandler<Boolean> callback) {
        super(requestScope, callback);
        this.value = value;
    }

    public BooleanReferenceRequest(BooleanReferenceRequest r) {
        super(r);
        this.value = r.value;
    }

    public Boolean resolveBoolean(DomainContext domain) {
        this.domain = domain;
        // The cast throws ClassCastException if execute returns anything other than a Boolean; a
        // null result passes through as null.
        return (Boolean) execute();
    }

}

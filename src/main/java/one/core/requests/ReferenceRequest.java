/*
 * Resolves a value to a OneTypedReference: resolveReference sets the domain and casts the result
 * of execute.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

public class ReferenceRequest<GType> extends RequestBase {

    protected final Object value;

    public ReferenceRequest(Object value, RequestScope requestScope, ResultHandler callback) {
        super(requestScope, callback);
        this.value = value;
    }

    public ReferenceRequest(ReferenceRequest r) {
        super(r.scope, r.handler);
        this.value = r.value;
    }

    public OneTypedReference resolveReference(DomainContext domain) {
        this.domain = domain;
        // The cast throws ClassCastException when execute returns another type; a null result
        // passes through as null.
        return (OneTypedReference) execute();
    }

}

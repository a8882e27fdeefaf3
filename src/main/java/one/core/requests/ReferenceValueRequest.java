/*
 * Carries a OneTypedReference fixed at construction. resolveValue stores the domain without a null
 * check and returns the result of execute as an Object.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

public class ReferenceValueRequest<GType> extends RequestBase {

    /**
     * This field is final, and copies made by the copy constructor share the same reference
     * object.
     */
    protected final OneTypedReference ref;

    public ReferenceValueRequest(OneTypedReference ref, RequestScope requestScope, ResultHandler callback) {
        super(requestScope, callback);
        this.ref = ref;
    }

    public ReferenceValueRequest(ReferenceValueRequest r) {
        super(r);
        this.ref = r.ref;
    }

    public Object resolveValue(DomainContext domain) {
        this.domain = domain;
        return execute();
    }

}

/*
 * Common base for the generic value chains. It adds a typed value, which stays null until a
 * withValue step sets it, and copies that value into each following step.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.SwitchableRequest;

public class GenericRequest<NodeType> extends SwitchableRequest<NodeType> {

    protected NodeType value;

    public GenericRequest(boolean enabled, RequestScope valueRequestScope, ResultHandler<NodeType> onSuccess) {
        super(enabled, valueRequestScope, onSuccess);
        this.value = null;
    }

    public GenericRequest(GenericRequest<NodeType> r) {
        super(r);
        this.value = r.value;
    }
}

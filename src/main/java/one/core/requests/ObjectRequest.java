/*
 * Base for the target and value chains. It adds an untyped value, which stays null until
 * withTarget or withValue sets it, and the copy constructor carries it into the result step.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.SwitchableRequest;

public class ObjectRequest extends SwitchableRequest<Object> {

    protected Object value;

    public ObjectRequest(boolean enabled, RequestScope valueRequestScope, ResultHandler<Object> onSuccess) {
        super(enabled, valueRequestScope, onSuccess);
    }

    public ObjectRequest(ObjectRequest r) {
        super(r);
        this.value = r.value;
    }
}

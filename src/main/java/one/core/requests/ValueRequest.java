/*
 * Disabled entry of the value chain. It takes the node, then withValue rejects a null value,
 * stores it and copies the state into a ValueResultRequest.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.utils.Args;

public class ValueRequest extends ObjectRequest {

    public ValueRequest(Object value, RequestScope clientRequestScope, ResultHandler<Object> callback) {
        super(false, clientRequestScope, callback);
        this.node = value;
    }

    public ValueResultRequest withValue(Object value) {
        this.value = Args.notNull(value);
        return new ValueResultRequest(this);
    }
}

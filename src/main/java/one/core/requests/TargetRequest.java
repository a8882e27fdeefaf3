/*
 * Enabled entry of the target chain. It takes the node, then withTarget rejects a null target,
 * stores it and copies the state into a TargetResultRequest.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.utils.Args;

public class TargetRequest extends ObjectRequest {

    public TargetRequest(Object value, RequestScope requestScope, ResultHandler<Object> callback) {
        super(true, requestScope, callback);
        this.node = value;
    }

    public TargetResultRequest withTarget(Object value) {
        this.value = Args.notNull(value);
        return new TargetResultRequest(this);
    }
}

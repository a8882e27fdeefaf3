/*
 * Middle target step. resolveTarget requires a non-null domain, stores it and returns a
 * TargetResultCallback that runs this request once the callback arrives.
 */
package one.core.requests;

import one.core.callback.NodeResultCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;
import one.core.utils.Args;

public class TargetResultRequest extends ObjectRequest {

    public TargetResultRequest(ObjectRequest r) {
        super(r);
    }

    public CallbackConsumer<NodeResultCallback<Object>> resolveTarget(DomainContext domain) {
        this.domain = Args.notNull(domain);
        return new TargetResultCallback(this);
    }
}

package one.core.requests;

import one.core.api.callbacks.ValueCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.Client;
import one.core.utils.Args;

public class TargetResultRequest extends ObjectRequest {

    public TargetResultRequest(ObjectRequest r) {
        super(r);
    }

    /**
     * Does not execute yet; execution waits until the returned consumer receives a callback.
     */
    public CallbackConsumer<ValueCallback<Object>> resolveTarget(Client domain) {
        this.domain = Args.notNull(domain);
        return new TargetResultCallback(this);
    }
}

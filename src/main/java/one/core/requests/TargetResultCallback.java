package one.core.requests;

import one.core.api.callbacks.ValueCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.utils.Args;

/**
 * Bridges a value callback into its request; accepting one stores it and then executes.
 */
class TargetResultCallback implements CallbackConsumer<ValueCallback<Object>> {
    final TargetResultRequest request;

    TargetResultCallback(TargetResultRequest request) {
        this.request = request;
    }

    @Override
    public void accept(ValueCallback<Object> result) {
        // The callback must be stored before execute, which follows immediately.
        request.valueCallback = Args.notNull(result);
        request.execute();
    }
}

package one.core.requests;

import one.core.api.callbacks.ValueCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.utils.Args;

/**
 * Accepting a value callback stores it on the request, then runs the request.
 */
class GenericDomainCallback implements CallbackConsumer<ValueCallback> {
    final GenericDomainRequest request;

    GenericDomainCallback(GenericDomainRequest request) {
        this.request = request;
    }

    @Override
    public void accept(ValueCallback result) {
        // Null callbacks are rejected before execution starts.
        request.valueCallback = Args.notNull(result);
        request.execute();
    }
}

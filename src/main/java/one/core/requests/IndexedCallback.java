/*
 * Final step of the indexed chain: it stores the IntCallback on the shared IndexedRequestStep and
 * submits it, without rejecting a null callback.
 */
package one.core.requests;

import one.core.callback.IntCallback;
import one.core.api.requests.consumers.CallbackConsumer;

class IndexedCallback implements CallbackConsumer<IntCallback> {
    final IndexedRequestStep request;

    IndexedCallback(IndexedRequestStep request) {
        this.request = request;
    }

    @Override
    public void accept(IntCallback result) {
        request.callback = result;
        request.submit();
    }
}

/*
 * Final step of the generic domain chain: it stores the NodeResultCallback on the wrapped
 * GenericDomainRequest and triggers executeForCallback.
 */
package one.core.requests;

import one.core.callback.NodeResultCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.utils.Args;

class GenericDomainCallback implements CallbackConsumer<NodeResultCallback> {
    final GenericDomainRequest request;

    GenericDomainCallback(GenericDomainRequest request) {
        this.request = request;
    }

    @Override
    public void accept(NodeResultCallback result) {
        // The request object is shared, so a second accept replaces the callback and runs the
        // request again.
        request.callback = Args.notNull(result);
        request.executeForCallback();
    }
}

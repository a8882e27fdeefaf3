/*
 * Final target step: accept rejects a null NodeResultCallback, stores it on the shared
 * TargetResultRequest and calls executeForCallback.
 */
package one.core.requests;

import one.core.callback.NodeResultCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.utils.Args;

class TargetResultCallback implements CallbackConsumer<NodeResultCallback<Object>> {
    final TargetResultRequest request;

    TargetResultCallback(TargetResultRequest request) {
        this.request = request;
    }

    @Override
    public void accept(NodeResultCallback<Object> result) {
        // The request object is shared, so each accept overwrites the callback and runs the
        // request again.
        request.callback = Args.notNull(result);
        request.executeForCallback();
    }
}

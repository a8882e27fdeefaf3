/*
 * Entry of the post chain. The constructor rejects a null payload, and withNode stores the node
 * without a check, then copies the state into an ApiKeyRequest.
 */
package one.core.requests;

import java.io.Serializable;

import one.core.api.RequestScope;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;
import one.core.nodes.OneNode;

public class NodeRequest extends BaseRequest {

    public NodeRequest(Serializable payload, RequestScope clientScope, ResultHandler<OperationResult> callback) {
        super(payload, clientScope, callback);
    }

    public ApiKeyRequest withNode(OneNode node) {
        this.node = node;
        return new ApiKeyRequest(this);
    }
}

/*
 * Holds the shared state of the post chain, which runs NodeRequest, then ApiKeyRequest, then
 * CallbackRequest. Each step builds the next one through the copy constructor, so fields set
 * earlier travel forward.
 */
package one.core.requests;

import java.io.Serializable;

import one.core.api.RequestScope;
import one.core.api.callbacks.PostCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;
import one.core.nodes.OneNode;
import one.core.utils.Args;

public class BaseRequest extends RequestBase<OperationResult> {

    protected Serializable payload;
    protected String apiKeyMessage;

    public OneNode node;
    protected String apiKey;

    public PostCallback result;

    public BaseRequest(Serializable payload, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        this.payload = Args.notNull(payload);
        // This placeholder message stays until something replaces it, and the copy constructor
        // carries it forward.
        this.apiKeyMessage = "<no api key for post message>";
    }

    /**
     * Copies field by field. A field added to this class must also be copied here, or it falls
     * back to its default when a step creates the next object.
     */
    public BaseRequest(BaseRequest r) {
        super(r);
        this.payload     = r.payload;
        this.node        = r.node;
        this.apiKey      = r.apiKey;
        this.apiKeyMessage   = r.apiKeyMessage;
        this.result      = r.result;
    }
}

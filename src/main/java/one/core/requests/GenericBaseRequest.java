/*
 * Shared state for the payload chains that start at PayloadRequest, ObjectPayloadRequest,
 * PagedRequest and ResolvedRequest. The constructor fixes the flags and the node, and later steps
 * fill in the payload and the mode.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.SwitchableRequest;

public class GenericBaseRequest<NodeType> extends SwitchableRequest<NodeType> {

    public Object payload;
    protected String key;
    public boolean preferred;
    protected int mode;
    protected boolean enabled;

    public GenericBaseRequest(boolean enabled, boolean preferred, Object value, RequestScope requestScope, ResultHandler<NodeType> callback) {
        super(preferred, requestScope, callback);
        this.enabled = enabled;
        this.node = value;
        // The mode starts at -1 and keeps that value until a withIndex step sets it.
        this.mode = -1;
        this.preferred = preferred;
    }

    /**
     * Copies payload, key and mode, so each step object keeps what earlier steps set.
     */
    public GenericBaseRequest(GenericBaseRequest<NodeType> r) {
        super(r);
        this.enabled = r.enabled;
        this.payload = r.payload;
        this.key = r.key;
        this.preferred = r.preferred;
        this.mode = r.mode;
    }
}

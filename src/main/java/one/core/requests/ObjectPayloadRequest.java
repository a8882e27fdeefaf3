/*
 * Enabled, non-preferred payload entry. withPayload stores any payload, null included, and passes
 * a copy to IntegerPayloadRequest, whose withIndex leads to a SyncPayloadStep.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;

public class ObjectPayloadRequest<NodeType> extends GenericBaseRequest {

    public ObjectPayloadRequest(Object value, RequestScope requestScope, ResultHandler callback) {
        super(true, false, value, requestScope, callback);
    }

    public IntegerPayloadRequest withPayload(Object payload) {
        this.payload = payload;
        return new IntegerPayloadRequest(this);
    }
}

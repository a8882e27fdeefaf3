/*
 * Disabled, non-preferred payload entry that skips the mode step. withPayload stores the payload
 * and goes straight to a SyncPayloadStep, so the mode stays at -1.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.base.SyncPayloadStep;

public class PayloadRequest<NodeType> extends GenericBaseRequest {

    public PayloadRequest(Object value, RequestScope requestScope, ResultHandler callback) {
        super(false, false, value, requestScope, callback);
    }

    public SyncPayloadStep withPayload(Object payload) {
        this.payload = payload;
        return new SyncPayloadStep(this);
    }
}

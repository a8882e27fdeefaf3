/*
 * Step after ObjectPayloadRequest: withIndex stores the mode and passes the state on to a
 * SyncPayloadStep.
 */
package one.core.requests;

import one.core.api.requests.base.SyncPayloadStep;

public class IntegerPayloadRequest extends GenericBaseRequest {

    public IntegerPayloadRequest(GenericBaseRequest r) {
        super(r);
    }

    public SyncPayloadStep withIndex(Integer mode) {
        // Unboxing a null mode throws NullPointerException.
        this.mode = mode;
        return new SyncPayloadStep(this);
    }

}

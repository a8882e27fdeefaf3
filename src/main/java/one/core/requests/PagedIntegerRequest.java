/*
 * Step after PagedRequest: withIndex stores the mode and passes the state on to an
 * AsyncPayloadStep.
 */
package one.core.requests;

import one.core.api.requests.base.AsyncPayloadStep;

public class PagedIntegerRequest extends GenericBaseRequest {

    public PagedIntegerRequest(GenericBaseRequest r) {
        super(r);
    }

    public AsyncPayloadStep withIndex(Integer mode) {
        // Unboxing a null mode throws NullPointerException.
        this.mode = mode;
        return new AsyncPayloadStep(this);
    }

}

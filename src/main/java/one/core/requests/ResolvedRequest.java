/*
 * Payload entry that skips the mode step. withPayload passes the state straight to an
 * AsyncPayloadStep, so the mode stays at its initial -1.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.AsyncPayloadStep;
import one.core.api.requests.base.ResultHandler;
import one.core.utils.Args;

/**
 * Disabled and preferred request; both value and payload are rejected if null.
 */
public class ResolvedRequest<NodeType> extends GenericBaseRequest {

    public ResolvedRequest(Object value, RequestScope requestScope, ResultHandler callback) {
        // Args.notNull is evaluated as an argument to super, so a null value fails before any of
        // this object's fields are set.
        super(false, true, Args.notNull(value), requestScope, callback);
    }

    public AsyncPayloadStep withPayload(Object payload) {
        this.payload = Args.notNull(payload);
        return new AsyncPayloadStep(this);
    }
}

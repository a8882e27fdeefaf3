/*
 * Enabled and preferred payload entry. withPayload stores the payload without a null check and
 * copies the state into a PagedIntegerRequest for the mode step.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;

public class PagedRequest<NodeType> extends GenericBaseRequest {

    public PagedRequest(Object value, RequestScope requestScope, ResultHandler callback) {
        super(true, true, value, requestScope, callback);
    }

    public PagedIntegerRequest withPayload(Object payload) {
        this.payload = payload;
        return new PagedIntegerRequest(this);
    }
}

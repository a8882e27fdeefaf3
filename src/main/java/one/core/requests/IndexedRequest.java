/*
 * Entry of the indexed chain: it takes the node, then withIndex stores the index and hands a copy
 * to IndexedRequestStep.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;

public class IndexedRequest extends IndexBaseRequest {
    public IndexedRequest(Object value, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        this.node = value;
    }

    public IndexedRequestStep withIndex(int index) {
        // This check runs only when assertions are enabled; otherwise a negative index is stored
        // as is.
        assert index >= 0;
        this.index = index;
        return new IndexedRequestStep(this);
    }
}

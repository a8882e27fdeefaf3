/*
 * Base for the indexed chain. It holds the index beside an IntCallback holder, and the copy
 * constructor carries the index from IndexedRequest to IndexedRequestStep.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.callback.IntCallback;
import one.core.api.requests.base.CallbackHolderRequest;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;

public class IndexBaseRequest extends CallbackHolderRequest<IntCallback> {
    public IndexBaseRequest(RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
    }

    public IndexBaseRequest(IndexBaseRequest r) {
        super(r);
        this.index = r.index;
    }

    /**
     * Defaults to 0 until withIndex sets it.
     */
    public int index;

}

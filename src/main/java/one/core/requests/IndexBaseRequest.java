package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.callbacks.IndexCallback;
import one.core.api.requests.base.CallbackHolderRequest;
import one.core.api.requests.base.Completion;
import one.core.api.requests.base.ResultHandler;

/**
 * Base holding the index; the copy constructor preserves the index between steps.
 */
public class IndexBaseRequest extends CallbackHolderRequest<IndexCallback> {
    public IndexBaseRequest(RequestScope requestScope, ResultHandler<Completion> callback) {
        super(requestScope, callback);
    }

    public IndexBaseRequest(IndexBaseRequest r) {
        super(r);
        this.index = r.index;
    }

    /**
     * A new int field starts at 0 until withIndex replaces it.
     */
    public int index;

}

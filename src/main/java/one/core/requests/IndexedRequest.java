package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.Completion;
import one.core.api.requests.base.ResultHandler;

/**
 * Index request; an index is set, then a domain, then a callback submits it.
 */
public class IndexedRequest extends IndexBaseRequest {
    public IndexedRequest(Object value, RequestScope node, ResultHandler<Completion> callback) {
        super(node, callback);
        this.target = value;
    }

    public IndexedRequestStep withIndex(int index) {
        // checks the index already stored, before it is replaced
        assert this.index >= 0;
        this.index = index;
        return new IndexedRequestStep(this);
    }
}

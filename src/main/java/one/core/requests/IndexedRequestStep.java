/*
 * Middle step of the indexed chain: resolveCallback sets the domain without a null check and
 * returns an IndexedCallback bound to this object.
 */
package one.core.requests;

import one.core.callback.IntCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;

public class IndexedRequestStep extends IndexBaseRequest {

    public IndexedRequestStep(IndexBaseRequest r) {
        super(r);
    }

    public CallbackConsumer<IntCallback> resolveCallback(DomainContext domain) {
        this.domain = domain;
        return new IndexedCallback(this);
    }
}

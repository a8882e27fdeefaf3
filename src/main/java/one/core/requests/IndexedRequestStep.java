package one.core.requests;

import one.core.api.callbacks.IndexCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.Client;

/**
 * Step that fixes the domain and hands out the callback consumer.
 */
public class IndexedRequestStep extends IndexBaseRequest {

    public IndexedRequestStep(IndexBaseRequest r) {
        super(r);
    }

    public CallbackConsumer<IndexCallback> resolveCallback(Client domain) {
        // The domain is not null-checked here, unlike most other steps.
        this.domain = domain;
        return new IndexedCallback(this);
    }
}

/*
 * Final step of the post chain: an optional withDomain sets the domain, then accept stores the
 * PostCallback and runs the request.
 */
package one.core.requests;

import one.core.api.callbacks.PostCallback;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;
import one.core.utils.Args;

public class CallbackRequest extends BaseRequest implements CallbackConsumer<PostCallback> {

    public CallbackRequest(BaseRequest r) {
        super(r);
    }

    @Override
    public void accept(PostCallback result) {
        this.result = Args.notNull(result);
        execute();
    }

    /**
     * Returns the same object, so call it before accept if the domain must be set when execute
     * runs.
     */
    public CallbackRequest withDomain(DomainContext domain) {
        this.domain = Args.notNull(domain);
        return this;
    }
}

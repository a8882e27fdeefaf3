/*
 * Middle step of the generic chain: resolveCallback sets the domain on this request and returns a
 * consumer that runs the request when the callback arrives.
 */
package one.core.requests;

import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;
import one.core.utils.Args;

public class GenericDomainRequest<NodeType> extends GenericRequest {

    public GenericDomainRequest(GenericRequest r) {
        super(r);
    }

    public CallbackConsumer resolveCallback(DomainContext domain) {
        this.domain = Args.notNull(domain);
        return new GenericDomainCallback(this);
    }
}

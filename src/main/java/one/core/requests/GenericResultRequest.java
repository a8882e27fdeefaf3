/*
 * Last step of the value chain: resolveDomain sets the domain and returns the result of execute
 * directly, with no callback involved.
 */
package one.core.requests;

import one.core.domain.DomainContext;
import one.core.utils.Args;

public class GenericResultRequest<NodeType> extends GenericRequest {

    public GenericResultRequest(GenericRequest r) {
        super(r);
    }

    public Object resolveDomain(DomainContext domain) {
        this.domain = Args.notNull(domain);
        return execute();
    }
}

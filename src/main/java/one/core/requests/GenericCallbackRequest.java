/*
 * Enabled generic request: it takes a node, then a value through withValue, and hands the state to
 * a GenericDomainRequest for the domain and callback steps.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.utils.Args;

public class GenericCallbackRequest<NodeType> extends GenericRequest<NodeType> {

    public GenericCallbackRequest(Object value, RequestScope requestScope, ResultHandler<NodeType> callback) {
        super(true, requestScope, callback);
        this.node = value;
    }

    public <GNodeType> GenericDomainRequest<GNodeType> withValue(GNodeType value) {
        this.value = Args.cast(value);
        // The new request is created without type arguments, so the compiler does not check its
        // GNodeType.
        return new GenericDomainRequest(this);
    }

}

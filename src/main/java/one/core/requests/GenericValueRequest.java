/*
 * Disabled counterpart of GenericCallbackRequest. It takes the node, then a value through
 * withValue, and returns a GenericResultRequest that resolves synchronously once given a domain.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.base.ResultHandler;
import one.core.utils.Args;

public class GenericValueRequest<NodeType> extends GenericRequest<NodeType> {

    public GenericValueRequest(Object value, RequestScope requestScope, ResultHandler<NodeType> callback) {
        super(false, requestScope, callback);
        this.node = value;
    }

    public <GNodeType> GenericResultRequest<GNodeType> withValue(GNodeType value) {
        this.value = Args.cast(value);
        return new GenericResultRequest(this);
    }

}

/*
 * Concrete StringRequest over Object. All builder steps and the ObjectCallback accept come from
 * StringRequest, and the node and ready flag are passed straight through.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;

public class ObjectStateRequest extends StringRequest<Object> {

    public ObjectStateRequest(Object value, boolean ready, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(value, ready, requestScope, callback);
    }

}

/*
 * Monitor request that receives its domain up front. accept rejects a null NodeCallback with a
 * message, stores the callback and executes at once.
 */
package one.core.requests;

import common.validation.Checks;
import one.core.api.RequestScope;
import one.core.callback.NodeCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;

public class MonitorRequest extends MonitorBase implements CallbackConsumer<NodeCallback> {

    public MonitorRequest(DomainContext domain, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        // The domain is stored without a null check, unlike the callback in accept.
        this.domain = domain;
    }

    @Override
    public void accept(NodeCallback result) {
        Checks.check(result != null, "Callback must not be <null>");

        this.result = result;
        execute();
    }
}

/*
 * Base for monitor requests. It carries a NodeCallback, which the copy constructor copies and
 * MonitorRequest sets in accept before running.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.callback.NodeCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;

abstract public class MonitorBase extends RequestBase<OperationResult> {

    public MonitorBase(MonitorBase r) {
        super(r);
        this.result = r.result;
    }

    public MonitorBase(RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
    }

    /**
     * Stays null until accept is called.
     */
    public NodeCallback result;
}

/*
 * Base for client shutdown requests; it adds a ShutdownCallback field that the copy constructor
 * carries over.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.callbacks.ShutdownCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;

public class ClientBase extends RequestBase<OperationResult> {

    public ClientBase(RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
    }

    public ClientBase(ClientBase r) {
        super(r);
        this.callback = r.callback;
    }

    /**
     * Stays null until ClientRequest.accept sets it, just before executing.
     */
    public ShutdownCallback callback;
}

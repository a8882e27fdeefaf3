/*
 * Shutdown request that receives its domain up front. accept validates the ShutdownCallback,
 * stores it and runs the request at once.
 */
package one.core.requests;

import common.validation.Checks;
import one.core.api.RequestScope;
import one.core.api.callbacks.ShutdownCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;

public class ClientRequest extends ClientBase implements CallbackConsumer<ShutdownCallback> {

    /**
     * The domain is not null-checked here. A null domain shows up only later, through the assert
     * in accept, and only when assertions are enabled.
     */
    public ClientRequest(DomainContext domain, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        this.domain = domain;
    }

    @Override
    public void accept(ShutdownCallback callback) {
        // Checks.check rejects a null callback; the assert also needs the domain set by the
        // constructor.
        Checks.check(callback != null);
        assert domain != null : "Client should always be preinitialized for shutdown.";
        this.callback = callback;
        execute();
    }
}

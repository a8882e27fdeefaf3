package one.core.api.requests.base;

import one.core.api.RequestScope;
import one.core.api.requests.operation.OperationResult;

/**
 * Request that reports to a callback of type CB rather than through its result. Raw over its
 * result type, since its operations give results of their own kind.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CallbackHolderRequest<CB> extends RequestBase {

    // Copied by reference in the copy constructor, so every later step reports to the same
    // callback.
    public CB callback;

    public CallbackHolderRequest(final RequestScope scope, final ResultHandler<OperationResult> handler) {
        super(scope, handler);
    }

    public CallbackHolderRequest(final CallbackHolderRequest<CB> r) {
        super(r);
        // Only the callback is added here; RequestBase copies the rest.
        this.callback = r.callback;
    }
}

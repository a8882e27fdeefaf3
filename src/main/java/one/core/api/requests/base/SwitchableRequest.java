package one.core.api.requests.base;

import one.core.api.RequestScope;
import one.core.callback.NodeResultCallback;

/**
 * Request that runs either at once or deferred, reporting to a node callback.
 */
public class SwitchableRequest<T> extends RequestBase<T> {

    /**
     * Final: fixed at creation and carried unchanged by the copy constructor.
     */
    protected final boolean deferred;
    public NodeResultCallback<T> callback;

    public SwitchableRequest(final boolean deferred, final RequestScope scope, final ResultHandler<T> handler) {
        super(scope, handler);
        this.deferred = deferred;
    }

    public SwitchableRequest(final SwitchableRequest<T> r) {
        super(r);
        this.deferred = r.deferred;
        this.callback = r.callback;
    }

    /**
     * Runs the request at once; a mistake that it throws reaches the callback's onFailure.
     */
    public void executeForCallback() {
        // The callback must be set before this call; only RuntimeExceptions reach onFailure,
        // Errors still propagate.
        try {
            execute();
        } catch (final RuntimeException e) {
            callback.onFailure(e);
        }
    }
}

/*
 * Holds the state for the ObjectCallback requests built through StringRequest: a count, enabled
 * and ready flags, and typed data. The copy constructor carries all of these forward.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.callback.ObjectCallback;
import one.core.api.requests.base.CallbackHolderRequest;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;
import one.core.domain.TypedData;

public class GenericStateRequest<Type> extends CallbackHolderRequest<ObjectCallback> {

    protected int count;
    public boolean enabled;
    protected TypedData<Type> data;
    protected boolean ready;

    /**
     * A new request starts disabled, not ready and with a count of 0. StringRequest's constructor,
     * enable and withIndex change these values.
     */
    public GenericStateRequest(RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        this.count = 0;
        this.enabled = false;
        this.ready = false;
    }

    public GenericStateRequest(GenericStateRequest<Type> r) {
        super(r);
        this.ready   = r.ready;
        this.enabled = r.enabled;
        this.data = r.data;
        this.count = r.count;
    }

}

package one.core.callback;

import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;

/**
 * Receives a loaded node, or that it is undefined, refused or failed.
 */
public abstract class ObjectCallback {

    public abstract void onSuccess(ReferenceResult<Object> result);

    /**
     * Its own outcome, apart from a refusal in onError or a thrown failure.
     */
    public abstract void onUndefined(SingleReferenceResult result);

    public abstract void onError(ObjectNameResult result);

    public abstract void onFailure(Throwable t);

}

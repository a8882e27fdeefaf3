package one.core.callback;

import one.core.callback.result.ListResult;
import one.core.callback.result.ObjectNameResult;

/**
 * Receives the selected children of a node, a refusal or a failure.
 */
public abstract class ChildrenCallback<T> {

    public abstract void onChildren(ListResult result);

    /**
     * A refusal, with its message, kept apart from thrown failures in onFailure.
     */
    public abstract void onError(ObjectNameResult result);

    public abstract void onFailure(Throwable t);

}

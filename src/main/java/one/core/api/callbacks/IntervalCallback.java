package one.core.api.callbacks;

import one.core.callback.result.ReferenceStatusResult;

/**
 * Receives the changes of a node watched at an interval.
 */
public abstract class IntervalCallback {

    /**
     * Called per change; the result's status can stop the watch.
     */
    public abstract void onReference(ReferenceStatusResult result);

    public abstract void onFailure(Throwable t);

}

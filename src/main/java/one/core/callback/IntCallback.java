package one.core.callback;

import one.core.callback.result.CountResult;
import one.core.callback.result.ObjectNameResult;

/**
 * Receives counts as they come, a refusal or a failure.
 */
public abstract class IntCallback {

    /**
     * May be called once per count as the counts come.
     */
    public abstract void onCount(CountResult result);

    public abstract void onError(ObjectNameResult result);

    public abstract void onFailure(Throwable t);

}

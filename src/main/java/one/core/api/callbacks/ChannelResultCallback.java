package one.core.api.callbacks;

/**
 * Receives the outcome of a realm request: the address of the new realm, or why there is none.
 */
public abstract class ChannelResultCallback {

    /**
     * Abstract, like onFailure, so every subclass must handle both outcomes.
     */
    public abstract void onSuccess(String address);

    public abstract void onFailure(Throwable t);

}

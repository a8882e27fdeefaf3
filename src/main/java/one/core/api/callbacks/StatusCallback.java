package one.core.api.callbacks;

/**
 * Receives the outcome of a login.
 */
public abstract class StatusCallback {

    public abstract void onFailure(Throwable t);

}

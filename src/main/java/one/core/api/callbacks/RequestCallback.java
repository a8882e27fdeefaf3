package one.core.api.callbacks;

/**
 * Receives the outcome of registering a user.
 */
public abstract class RequestCallback {

    public abstract void onFailure(Throwable t);

}

package one.core.api.callbacks;

/**
 * Receives the outcome of a login.
 */
public abstract class StatusCallback {

    /**
     * The id of the session opened.
     */
    public abstract void onSuccess(String sessionId);

    /**
     * Both methods are abstract, so every login callback must handle failure.
     */
    public abstract void onFailure(Throwable t);

}

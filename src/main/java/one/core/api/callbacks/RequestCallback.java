package one.core.api.callbacks;

/**
 * Receives the outcome of registering a user.
 */
public abstract class RequestCallback {

    /**
     * The id of the session opened.
     */
    public abstract void onSuccess(String sessionId);

    /**
     * Both methods are abstract, so every registration callback must handle failure.
     */
    public abstract void onFailure(Throwable t);

}

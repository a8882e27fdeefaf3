package one.core.callback;

/**
 * Receives the end of an action, or its failure.
 */
public abstract class ActionCallback {

    public abstract void onSuccess();

    /**
     * Abstract, so every callback passed to DomainStatus.stop takes a failure.
     */
    public abstract void onFailure(Throwable thrown);

}

package one.core.api.callbacks;

/**
 * Receives the outcome of a message posted to a node.
 */
public abstract class PostCallback {

    public abstract void onSuccess();

    /**
     * There is no node at the address the message was posted to.
     */
    public abstract void onUndefined();

    /**
     * Separate from onUndefined: a missing node is an outcome, not a failure.
     */
    public abstract void onFailure(Throwable t);

}

package one.core.api.callbacks;

/**
 * Told when the client has shut down, or why it could not.
 */
public abstract class ShutdownCallback {

    /**
     * Takes no argument: a completed shutdown carries no value.
     */
    public abstract void onShutdown();

    public abstract void onFailure(Throwable t);

}

package nx.client;

/**
 * Told once a client is closed.
 */
public abstract class CloseCallback {

    /**
     * Called once closing ends, whether or not it succeeded.
     */
    public abstract void onClosed();

}

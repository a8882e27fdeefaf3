package nx.caching;

import one.utils.callbacks.DoneCallback;

/**
 * The monitoring of one node.
 */
public interface Subscription {

    /**
     * Checks the node now; the callback is told once the check is done.
     */
    public void attach(DoneCallback callback);

    /**
     * Ends the monitoring: the node is checked no more.
     */
    public void cancel();

}

package nx.caching;

/**
 * Checks nodes for changes at intervals.
 */
public interface NodeMonitor {

    /**
     * Checks the node and the given number of levels below it every interval (ms).
     */
    public Subscription subscribe(int interval, String nodeUri, int depth, NodeListener listener);

    /**
     * Pauses the checks; resume starts them again.
     */
    public void suspend();

    public void resume();

}

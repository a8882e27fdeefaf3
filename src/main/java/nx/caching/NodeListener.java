package nx.caching;

/**
 * Told when a monitored node or one below it changed, or when checking it failed.
 */
public interface NodeListener {

    /**
     * The subscription tells which monitored node changed.
     */
    public void onChange(Subscription subscription);

    public void onError(Throwable error);

}

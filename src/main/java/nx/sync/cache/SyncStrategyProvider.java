package nx.sync.cache;

import nx.sync.callbacks.SyncStrategy;

/**
 * Gives the strategy a DelegatingSyncListener forwards to.
 */
public interface SyncStrategyProvider {

    public SyncStrategy getSyncStrategy();

}

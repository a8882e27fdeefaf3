/*
 * Client contract combining completion tracking with a sync strategy, adding no methods.
 */
package nx.remote.guarded;

import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;

public interface GuardedClient extends Completable, SyncStrategy {

}

/*
 * Static constructors for the default store and for a persisted network built over a given store
 * and parent network.
 */
package nx.persistence;

import nx.core.Network;
import nx.persistence.impl.DefaultStore;
import nx.persistence.impl.PersistedNetwork;
import nx.persistence.store.Store;

/**
 * Creates persisted networks and their stores.
 */
public class NetworkFactory {

  public static Network createNetwork(final Store backend, final Network parentNetwork) {
    return new PersistedNetwork(backend, parentNetwork);
  }
  
  public static Store createBackend() {
    return new DefaultStore();
  }

}

package nx.persistence.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.store.ClosedCallback;
import nx.persistence.store.CommitCallback;
import nx.persistence.store.Store;

/**
 * Keeps the persisted nodes in memory; close and commit succeed at once.
 */
public class DefaultStore implements Store {

	/**
	 * A concurrent map, so puts and gets from several threads need no lock; it takes neither a
	 * null uri nor a null node.
	 */
	private final Map<String, PersistedNode> nodes = new ConcurrentHashMap<String, PersistedNode>();

	@Override
	public void put(final String uri, final PersistedNode node) {
		this.nodes.put(uri, node);
	}

	@Override
	public PersistedNode get(final String uri) {
		return this.nodes.get(uri);
	}

	@Override
	public void remove(final String uri) {
		this.nodes.remove(uri);
	}

	@Override
	public void close(final ClosedCallback callback) {
		// There is nothing to flush, so the callback runs at once on the calling thread, before
		// close returns.
		callback.onSuccess();
	}

	@Override
	public void commit(final CommitCallback callback) {
		// Every put already sits in the map, so the commit has nothing left to do.
		callback.onSuccess();
	}

	/**
	 * Nothing is cached: the map is the store itself.
	 */
	@Override
	public void clear() {
	}

}

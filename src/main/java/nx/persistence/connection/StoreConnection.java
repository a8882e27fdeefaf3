/*
 * Adapts a Store to the engine's PersistenceConnection interface. Reads and writes convert between
 * the engine's PersistedNode and the store's own class of that name by copying the node and its
 * connections. Close and commit stay asynchronous, with adapters relaying the store's outcome to
 * the engine callbacks.
 */
package nx.persistence.connection;

import io.nextweb.engine.persistence.PersistenceConnection;
import io.nextweb.engine.persistence.WhenClosed;
import io.nextweb.engine.persistence.WhenCommitted;
import io.nextweb.engine.persistence.v01.PersistedNode;

import nx.persistence.store.Store;

class StoreConnection implements PersistenceConnection {
	
	private final Store store;

	StoreConnection(final Store store) {
		super();
		this.store = store;
	}
	

	@Override
	public void putNode(final String uri, final PersistedNode node) {
		
		// A new store-side node is built from the engine node's parts because the two
		// PersistedNode classes are distinct types.
		store.put(uri, new nx.persistence.nodes.v01.PersistedNode(node.getNode(), node.getConnections()));	
		
	}

	@Override
	public PersistedNode getNode(final String uri) {
		final nx.persistence.nodes.v01.PersistedNode node = store.get(uri);
		// A missing uri yields null rather than an empty node, keeping the Store contract.
		if (node == null) {
			return null;
		}
		
		return new PersistedNode(node.getNode(), node.getConnections());
		
	}

	@Override
	public void deleteNode(final String uri) {

		
		store.remove(uri);
		
	}

	@Override
	public void close(final WhenClosed closed) {
		// The adapter keeps this connection and forwards the store's close result to the caller's
		// handler.
		store.close(new ClosedCallbackAdapter(this, closed));
		
	}
	
	@Override
	public void commit(final WhenCommitted committed) {
		store.commit(new CommitCallbackAdapter(this, committed));
		
	}

	@Override
	public void clearCache() {
		store.clear();
		
	}
	
	
	
	

}

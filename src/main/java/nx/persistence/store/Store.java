package nx.persistence.store;

import nx.persistence.nodes.v01.PersistedNode;

/**
 * Key-value store of persisted nodes keyed by uri; close and commit report their outcome through
 * callbacks.
 */
public interface Store {
	
	
	
	/**
	 * Stores the node under the given uri.
	 * 
	 * @param uri
	 * @param node
	 */
	void put(String uri, PersistedNode node);
	
	/**
	 * 
	 * @param uri
	 * @return Returns null, if no node was associated with the provided uri.
	 */
	PersistedNode get(String uri);
	void remove(String uri);
	void close(ClosedCallback callback);
	void commit(CommitCallback closedCallback);
	void clear();

	
}

package io.nextweb.engine.persistence;

import io.nextweb.engine.persistence.v01.PersistedNode;

/**
 * The engine's access to the nodes it persists, each kept under its uri.
 */
public interface PersistenceConnection {

	void putNode(String uri, PersistedNode node);

	/**
	 * Returns null if no node is kept under the uri.
	 */
	PersistedNode getNode(String uri);

	/**
	 * Commit and close report through callbacks rather than return values.
	 */
	void deleteNode(String uri);

	void close(WhenClosed closed);

	void commit(WhenCommitted committed);

	void clearCache();

}

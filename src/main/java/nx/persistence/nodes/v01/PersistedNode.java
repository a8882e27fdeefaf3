/*
 * Serializable record that pairs a node value with its list of connection strings.
 */
package nx.persistence.nodes.v01;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersistedNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Returned by getConnections when connections is null, so callers never receive null.
	 */
	private final static List<String> EMPTY_CONNECTIONS = Collections.unmodifiableList(new ArrayList<String>(0));

	public Serializable node;
	public List<String> connections;

	public PersistedNode( 
			final Object node, 
			final List<String> connections) {
		super();

		// The cast throws ClassCastException for a non-null node that is not Serializable.
		this.node = (Serializable) node;
		setConnections(connections);
	}

	public Object getNode() {
		return this.node;
	}

	public List<String> getConnections() {
		if (this.connections != null)
			return this.connections;

		return EMPTY_CONNECTIONS;
	}

	public void setConnections(final List<String> connections) {

		// An empty list is stored as null. A null argument throws NullPointerException here.
		if (connections.size() > 0) {

			// Copies the list, so later changes to the caller's list do not affect this node.
			this.connections = new ArrayList<String>(connections);
		} else {
			this.connections = null;
			
		}
	}

	@Override
	public String toString() {

		return "new (PersistedNode(" + this.node + ", " + this.connections
				+ ")";
	}

	@Deprecated
	public PersistedNode() {
		super();

	}

}

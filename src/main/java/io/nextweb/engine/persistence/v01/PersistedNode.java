package io.nextweb.engine.persistence.v01;

import java.io.Serializable;
import java.util.List;

/**
 * A node as the engine persists it: its value and the uris of its children.
 */
public class PersistedNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Object node;
	/**
	 * Both fields are kept as given, and the list is not copied. Both must be serializable for the
	 * node to serialize.
	 */
	private final List<String> connections;

	public PersistedNode(final Object node, final List<String> connections) {
		super();
		this.node = node;
		this.connections = connections;
	}

	public Object getNode() {
		return this.node;
	}

	public List<String> getConnections() {
		return this.connections;
	}

}

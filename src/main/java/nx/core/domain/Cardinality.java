package nx.core.domain;

import java.io.Serializable;

import nx.core.internal.matcher.engine.CardinalityManager;

/**
 * Describes how often an object may occur; each subclass yields a CardinalityManager that counts
 * occurrences.
 */
public abstract class Cardinality<GObject> implements Serializable {

	// #########################################################################
	// # Fields

	/**
	 * Serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Never assigned in this class, so getObject returns null unless a subclass or deserialization
	 * sets it.
	 */
	private GObject ofObject;

	// #########################################################################
	// # Methods

	public Object getObject() {
		return ofObject;
	}

	public abstract CardinalityManager createManager();
}

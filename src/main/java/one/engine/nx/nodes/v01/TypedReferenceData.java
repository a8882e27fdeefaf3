package one.engine.nx.nodes.v01;

import one.core.nodes.OneTypedReference;

/**
 * Reference to a node by its id.
 */
public class TypedReferenceData<T> implements OneTypedReference<T> {

	private final String id;

	public TypedReferenceData(final String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "ref(" + id + ")";
	}

}

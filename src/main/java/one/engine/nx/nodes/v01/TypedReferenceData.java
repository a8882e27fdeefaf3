package one.engine.nx.nodes.v01;

import nx.core.nodes.v01.ReferenceData;

import one.core.nodes.OneNode;
import one.core.nodes.OneTypedReference;

/**
 * Reference to a node by its id, which is its address; in a network it points to the node there.
 */
public class TypedReferenceData<T> extends ReferenceData<T> implements OneTypedReference<T>, OneNode {

	private static final long serialVersionUID = 1L;

	public TypedReferenceData(final String id) {
		super(id);
	}

	@Override
	public String getId() {
		// The id and the address are the same string, so equal ids mean the same node.
		return getAddress();
	}

}

package nx.sync.grammars;

import java.io.Serializable;

import nx.core.Addressable;

/**
 * The node a committed version changes.
 */
public class NodeDescription implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Addressable node;

	public NodeDescription(final Addressable node) {
		this.node = node;
	}

	@Override
	public String toString() {
		return "NodeDescription(" + node + ")";
	}

}

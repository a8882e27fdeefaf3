package nx.core.grammars.network;

public class InsertTarget<GNode> {

	// ###########################################################################
	// # Properties

	/**
	 * Node, to which is to be inserted.
	 */
	private final GNode node;

	// ###########################################################################
	// # Methods

	/**
	 * Inserts 'node' on target node.
	 * @param element to insert.
	 * @return Builder.
	 */
	public <GTo> InsertBuilder<GNode, GTo> insert(GTo element) {
		// Only the inserted element is checked here, not the target node.
		if (element == null) {
			throw new IllegalArgumentException("Node, which is to be inserted, cannot be null.");
		}
		return new InsertBuilder<>(element, this.node);
	}

	// ###########################################################################
	// # Constructors

	public InsertTarget(GNode node) {
		this.node = node;
	}
}

package nx.core.statements;

/**
 * A statement about one node.
 */
public interface HasNode<GType> {

    /**
     * This is the node that the statement starts at or acts on.
     */
    GType getNode();

}

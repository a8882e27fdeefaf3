package nx.core.statements;

/**
 * A statement that connects a child to a parent.
 */
public interface ParentChildStatement {

    /**
     * For an append, this is the node appended to; getChildNode gives the appended one.
     */
    Object getParentNode();

    Object getChildNode();

}

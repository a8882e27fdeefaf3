/*
 * Finds a node's position by walking the children of its owner and comparing ids, counting from 0.
 */
package nx.core.statements.v01;

import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

/**
 * Query for the position of a node among the children of its owner; -1 when it has no owner.
 */
public class GetNodeIndexStatement implements InternalNetworkStatement<Integer>, IsQuery, HasNode<Object> {

    private static final long serialVersionUID = 1L;

    private final Object node;

    public GetNodeIndexStatement(final Object node) {
        this.node = node;
    }

    @Override
    public Integer apply(final TreeResult treeResult) {
        // Ids are compared rather than objects, so the match does not depend on object identity.
        // For example, children with ids a, b, c and a node with id b give 1.
        final String id = treeResult.idOf(node);
        int index = 0;
        for (final Object child : treeResult.childrenOf(treeResult.ownerOf(node))) {
            if (treeResult.idOf(child).equals(id)) {
                return index;
            }
            index++;
        }
        // Reached when no child of the owner has the node's id.
        return -1;
    }

    @Override
    public Object getNode() {
        return node;
    }

}

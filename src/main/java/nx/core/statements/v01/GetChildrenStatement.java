package nx.core.statements.v01;

import java.util.List;

import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

/**
 * Query for the children of a node, in order; empty for a node that is not defined.
 */
public class GetChildrenStatement implements InternalNetworkStatement<List<Object>>, IsQuery, HasNode<Object> {

    private static final long serialVersionUID = 1L;

    private final Object node;

    public GetChildrenStatement(final Object node) {
        this.node = node;
    }

    @Override
    public List<Object> apply(final TreeResult treeResult) {
        // No copy is made here, so the caller gets the very list that childrenOf hands out.
        return treeResult.childrenOf(node);
    }

    @Override
    public Object getNode() {
        return node;
    }

}

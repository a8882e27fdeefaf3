/*
 * Answers with the id the tree result holds for the stored node. The node is kept as a plain
 * Object and passed to idOf exactly as given.
 */
package nx.core.statements.v01;

import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

/**
 * Query for the id of a node; <code>null</code> when it is not defined.
 */
public class GetNodeIdStatement implements InternalNetworkStatement<String>, IsQuery, HasNode<Object> {

    private static final long serialVersionUID = 1L;

    private final Object node;

    public GetNodeIdStatement(final Object node) {
        this.node = node;
    }

    @Override
    public String apply(final TreeResult treeResult) {
        return treeResult.idOf(node);
    }

    @Override
    public Object getNode() {
        return node;
    }

}

package nx.core.statements.v01;

import nx.core.domain.TreeResult;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

/**
 * Query for the node with the given id; <code>null</code> when it is not defined.
 */
public class GetNodeFromIdStatement implements InternalNetworkStatement<Object>, IsQuery {

    private static final long serialVersionUID = 1L;

    private final String nodeId;

    /**
     * The id is kept as given and looked up only on apply, so one statement can run against
     * several tree results.
     */
    public GetNodeFromIdStatement(final String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public Object apply(final TreeResult treeResult) {
        return treeResult.nodeById(nodeId);
    }

    public String getNodeId() {
        return nodeId;
    }

}

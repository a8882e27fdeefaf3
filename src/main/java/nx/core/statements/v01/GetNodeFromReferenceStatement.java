/*
 * Looks up the node by the address the reference carries and returns it typed as the reference's
 * type parameter.
 */
package nx.core.statements.v01;

import nx.core.domain.TreeResult;
import nx.core.nodes.v01.Reference;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

/**
 * Query for the node that a reference points to; <code>null</code> when it is not defined.
 */
public class GetNodeFromReferenceStatement<GType> implements InternalNetworkStatement<GType>, IsQuery,
        HasNode<Reference<GType>> {

    private static final long serialVersionUID = 1L;

    private final Reference<GType> reference;

    public GetNodeFromReferenceStatement(final Reference<GType> reference) {
        this.reference = reference;
    }

    @SuppressWarnings("unchecked")
    @Override
    public GType apply(final TreeResult treeResult) {
        // The cast is unchecked and erased, so a node of another type fails only where the caller
        // uses the result, not here.
        return (GType) treeResult.nodeById(reference.getAddress());
    }

    @Override
    public Reference<GType> getNode() {
        return reference;
    }

}

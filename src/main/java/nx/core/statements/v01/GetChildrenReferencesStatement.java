/*
 * Turns the children the tree result lists for the reference into their ids, one id per child and
 * in the same order, so the caller gets plain strings instead of node objects.
 */
package nx.core.statements.v01;

import java.util.ArrayList;
import java.util.List;

import nx.core.domain.TreeResult;
import nx.core.nodes.v01.Reference;
import nx.core.statements.HasNode;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.IsQuery;

/**
 * Query for the addresses of the children of the referenced node, in order.
 */
public class GetChildrenReferencesStatement implements InternalNetworkStatement<List<String>>, IsQuery,
        HasNode<Reference<?>> {

    private static final long serialVersionUID = 1L;

    private final Reference<?> node;

    public GetChildrenReferencesStatement(final Reference<?> node) {
        this.node = node;
    }

    @Override
    public List<String> apply(final TreeResult treeResult) {
        // A new list is filled on each call, so the returned list is separate from the one
        // childrenOf returns; with no children it stays empty.
        final List<String> addresses = new ArrayList<String>();
        for (final Object child : treeResult.childrenOf(node)) {
            addresses.add(treeResult.idOf(child));
        }
        return addresses;
    }

    @Override
    public Reference<?> getNode() {
        return node;
    }

}

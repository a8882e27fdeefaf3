package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Outcome;
import nx.core.internal.JavaNetwork;

/**
 * Builds a fresh network from the nodes of the tree held by the given FromTree step.
 */
public class DefineNetworkGrammar$FromTree$Now implements Do<Network> {
    private static final long serialVersionUID = 1L;


    DefineNetworkGrammar$FromTree fromTree;

    public DefineNetworkGrammar$FromTree$Now(
            DefineNetworkGrammar$FromTree withRoot) {
        super();
        this.fromTree = withRoot;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Network now() {
        // A new network is made on each call, so repeated calls never share or grow one network.
        final JavaNetwork net = new JavaNetwork();
        // Uses the tree's plain node order, unlike FromTree.now, which walks depth first.
        TreeTraverser<Object> traverser = fromTree.tree.nodes();

        traverser.traverse(new VisitExecutor<Object>(net) {
            @Override
            public void instruct(Outcome<?> outcome) {
                // Every outcome the visitor reports is added to the new network, in traversal
                // order.
                net.add(outcome);
            }});
        return net;
    }



}

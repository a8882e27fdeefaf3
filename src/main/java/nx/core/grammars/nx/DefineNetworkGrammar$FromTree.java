package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Outcome;
import nx.core.domain.Tree;
import nx.core.internal.JavaNetwork;

/**
 * Copies a tree into a new network by visiting its nodes depth first.
 */
public class DefineNetworkGrammar$FromTree implements Do<Network>{
    private static final long serialVersionUID = 1L;
    Tree<?> tree;

    public DefineNetworkGrammar$FromTree(Tree<?> tree) {
        this.tree = tree;
    }

    public Network now(){
        // A fresh network per call; the tree's own network is left untouched by this method.
        final JavaNetwork net = new JavaNetwork();
        // Depth-first order decides the order in which outcomes are added to the new network.
        tree.nodesDepthFirst().traverse(new VisitExecutor<Object>(net) {
            @Override
            public void instruct(Outcome<?> outcome) {
                net.add(outcome);
            }});

        return net;
    }
}

/*
 * Builds a new JavaNetwork from a Tree by walking its nodes and adding each outcome a
 * VisitExecutor emits to that network. fromTree gives the FromTree step, whose now walks the tree
 * depth first. The nested Now step wraps a FromTree and does the same walk with the tree's plain
 * nodes traverser. Every call to now creates its own network, so repeated calls return separate
 * networks built from the same tree.
 */
package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Outcome;
import nx.core.domain.Tree;
import nx.core.internal.JavaNetwork;

/**
 * Entry to the grammar steps, which are nested in it.
 */
public class DefineNetworkGrammar {

    public static FromTree fromTree(Tree<?> tree) {
        return new FromTree(tree);
    }

    public static class FromTree implements Do<Network>{
        private static final long serialVersionUID = 1L;
        Tree<?> tree;

        public FromTree(Tree<?> tree) {
            this.tree = tree;
        }

        public Network now(){
            final JavaNetwork net = new JavaNetwork();
            // The executor is handed the same network that instruct adds to, so the network fills
            // as the traversal proceeds and is complete once traverse returns.
            tree.nodesDepthFirst().traverse(new VisitExecutor<Object>(net) {
                @Override
                public void instruct(Outcome<?> outcome) {
                    net.add(outcome);
                }});

            return net;
        }

        /**
         * Reads only the wrapped FromTree's tree and does not call FromTree.now.
         */
        public static class Now implements Do<Network> {
            private static final long serialVersionUID = 1L;


            FromTree fromTree;

            public Now(
                    FromTree fromTree) {
                super();
                this.fromTree = fromTree;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Network now() {
                final JavaNetwork net = new JavaNetwork();
                // Uses nodes() instead of nodesDepthFirst(), so this walk goes through a different
                // traverser than FromTree.now.
                TreeTraverser<Object> traverser = fromTree.tree.nodes();

                traverser.traverse(new VisitExecutor<Object>(net) {
                    @Override
                    public void instruct(Outcome<?> outcome) {
                        net.add(outcome);
                    }});
                return net;
            }



        }
    }
}

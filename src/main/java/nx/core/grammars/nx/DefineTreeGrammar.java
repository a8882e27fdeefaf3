/*
 * Builds a Tree around a root node that lives on a network of its own. withRoot creates a WithRoot
 * step whose constructor makes a new JavaNetwork and defines the root on it right away.
 * whichLinksTo then links the root to another node on that same network, also at construction, and
 * its now returns the WithRoot so further links can be chained. now wraps the step's own network
 * and root in a Tree, while buildOn pairs the root with a network the caller supplies.
 */
package nx.core.grammars.nx;

import common.validation.Checks;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Tree;
import nx.core.internal.JavaNetwork;

public class DefineTreeGrammar{
    public <GPRootType> WithRoot<GPRootType> withRoot(
            GPRootType node) {
        return new WithRoot<GPRootType>(node);
    }

    public static class WithRoot<GRootType> implements Do<Tree<GRootType>> {
        private static final long serialVersionUID = 1L;
        
        public final GRootType rootNode;
        
        public final Network network;

        public WithRoot(GRootType rootNode) {
            super();
            
            Checks.checkNotNull(rootNode, "Root node of Tree must not be <null>.");
            
            this.rootNode = rootNode;
            
            network = new JavaNetwork();
            
            network.execute(nx.core.Statements.define().node(rootNode));
            
        }
        
        /**
         * Nothing is defined on the given network here. The root was defined only on this step's
         * own network, so the caller's network must already hold it.
         */
        public Tree<GRootType> buildOn(Network network){
        	Checks.checkNotNull(network);
            return new Tree<GRootType>(network, rootNode);
        }
        
        @Override
        public Tree<GRootType> now() {
            return new Tree<GRootType>(network, rootNode);
        }



        /**
         * Links the root to the given node on the root's network.
         */
        public WhichLinksTo whichLinksTo(Object linksTo) {
            return new WhichLinksTo(this, linksTo);
        }

        public static class WhichLinksTo implements Do {
            private static final long serialVersionUID = 1L;
            WithRoot withRoot;
            private Object linksTo;

            WhichLinksTo(
                    WithRoot withRoot,
                    Object linksTo) {
                super();
                this.withRoot = withRoot;
                this.linksTo = linksTo;
                
                // The link runs as soon as this step is constructed, not when now is called, so
                // creating the step alone already changes the root's network.
                withRoot.network.execute(nx.core.Statements.link().from(withRoot.rootNode).to(linksTo));
                
            }


            @Override
            public WithRoot now() {
                
                return this.withRoot;
                
                
            }
            
        }
    }
}

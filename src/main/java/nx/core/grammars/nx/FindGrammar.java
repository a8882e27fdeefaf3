/*
 * Collects the arguments of a pattern search one step at a time and runs the search on demand.
 * inNetwork holds the network, startingAtNode adds the start node, and forThePattern adds a Tree
 * as the pattern. Each step keeps a link to the one before it. Only ForThePattern.now does any
 * work: it hands the network, start node and tree to a new Finder and returns its list of
 * FoundNode results.
 */
package nx.core.grammars.nx;

import java.io.Serializable;
import java.util.List;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Tree;
import nx.core.nodes.v01.FoundNode;

/**
 * Entry to the find steps, which are nested in it.
 */
public class FindGrammar {

    public static InNetwork inNetwork(Network network) {
        return new InNetwork(network);
    }

    public static class InNetwork implements Serializable {
        private static final long serialVersionUID = 1L;

        Network network;

        public InNetwork(Network network) {
            this.network = network;
        }

        public StartingAtNode startingAtNode(Object startingAt) {
            return new StartingAtNode(startingAt, this);
        }

        public static class StartingAtNode implements Serializable {
            private static final long serialVersionUID = 1L;

            Object startingAtNode;

            InNetwork inNetwork;

            public StartingAtNode(Object startingAtNode,
                    InNetwork inNetwork) {
                this.startingAtNode = startingAtNode;
                this.inNetwork = inNetwork;
            }

            public ForThePattern forThePattern(
                    final Tree<?> tree) {

                return new ForThePattern(tree,
                        this);
            }

            public static class ForThePattern implements Do<List<FoundNode>> {
                private static final long serialVersionUID = 1L;
                private Tree<?> tree;

                StartingAtNode startingAtNode;

                public ForThePattern(Tree<?> tree,
                        StartingAtNode parent) {
                    super();
                    startingAtNode = parent;
                    this.tree = tree;
                }

                @Override
                public List<FoundNode> now() {
                    // Reads the network and start node back through the parent chain. Every call
                    // builds a new Finder over the same arguments, so the search is repeated each
                    // time.
                    return new Finder(startingAtNode.inNetwork.network, startingAtNode.startingAtNode,
                            tree).perform();
                }
                
            }

        }
    }
}

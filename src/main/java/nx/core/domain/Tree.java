package nx.core.domain;

import java.io.Serializable;

import nx.core.Network;
import nx.core.grammars.nx.TreeTraverser;

/**
 * A root node and the network that holds it and its children.
 */
public class Tree<GType> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serializing a tree needs the network and root to be serializable too.
     */
    private final Network network;
    private final GType root;

    public Tree(final Network network, final GType root) {
        this.network = network;
        this.root = root;
    }

    public Network getNetwork() {
        return network;
    }

    public GType getRoot() {
        return root;
    }

    /**
     * The nodes of this tree, level by level.
     */
    public TreeTraverser<Object> nodes() {
        // False gives level by level; nodesDepthFirst passes true.
        return new TreeTraverser<Object>(this, false);
    }

    /**
     * The nodes of this tree, each followed by its children before its siblings.
     */
    public TreeTraverser<Object> nodesDepthFirst() {
        // True: each node is followed by its children before its siblings.
        return new TreeTraverser<Object>(this, true);
    }

    @Override
    public String toString() {
        return "Tree(" + root + ")";
    }

}

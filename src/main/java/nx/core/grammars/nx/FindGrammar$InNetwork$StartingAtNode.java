package nx.core.grammars.nx;

import java.io.Serializable;

import nx.core.domain.Tree;

/**
 * Find step that records a start node and the network step it came from.
 */
public class FindGrammar$InNetwork$StartingAtNode implements Serializable {
    private static final long serialVersionUID = 1L;

    Object startingAtNode;

    FindGrammar$InNetwork inNetwork;

    public FindGrammar$InNetwork$StartingAtNode(Object startingAtNode,
            FindGrammar$InNetwork inNetwork) {
        this.startingAtNode = startingAtNode;
        this.inNetwork = inNetwork;
    }

    /**
     * Moves to the last step; the pattern is given as a tree.
     */
    public FindGrammar$InNetwork$StartingAtNode$ForThePattern forThePattern(
            final Tree<?> tree) {

        return new FindGrammar$InNetwork$StartingAtNode$ForThePattern(tree,
                this);
    }

}

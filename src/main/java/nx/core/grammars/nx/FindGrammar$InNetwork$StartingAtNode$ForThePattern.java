package nx.core.grammars.nx;

import java.util.List;

import nx.core.domain.Do;
import nx.core.domain.Tree;
import nx.core.nodes.v01.FoundNode;

/**
 * Final find step: matches the pattern tree's network against the searched network.
 */
public class FindGrammar$InNetwork$StartingAtNode$ForThePattern implements Do<List<FoundNode>> {
    private static final long serialVersionUID = 1L;
    private Tree<?> tree;

    FindGrammar$InNetwork$StartingAtNode startingAtNode;

    public FindGrammar$InNetwork$StartingAtNode$ForThePattern(Tree<?> tree,
            FindGrammar$InNetwork$StartingAtNode parent) {
        super();
        startingAtNode = parent;
        this.tree = tree;
    }

    @Override
    public List<FoundNode> now() {
        return new Finder(startingAtNode.inNetwork.network, startingAtNode.startingAtNode,
                tree).perform();
    }
    
}

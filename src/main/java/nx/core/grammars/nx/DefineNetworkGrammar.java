package nx.core.grammars.nx;

import nx.core.domain.Tree;

/**
 * Entry to the grammar steps, which live in the DefineNetworkGrammar$ classes alongside it.
 */
public class DefineNetworkGrammar {

    public static DefineNetworkGrammar$FromTree fromTree(Tree<?> tree) {
        return new DefineNetworkGrammar$FromTree(tree);
    }
}

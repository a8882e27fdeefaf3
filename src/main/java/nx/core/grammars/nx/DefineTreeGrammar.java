package nx.core.grammars.nx;

/**
 * Entry point for tree building; each withRoot call starts an independent network.
 */
public class DefineTreeGrammar{
    public <GPRootType> DefineTreeGrammar$WithRoot<GPRootType> withRoot(
            GPRootType node) {
        return new DefineTreeGrammar$WithRoot<GPRootType>(node);
    }
}

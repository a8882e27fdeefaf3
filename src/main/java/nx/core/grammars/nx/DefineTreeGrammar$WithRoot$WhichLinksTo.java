package nx.core.grammars.nx;

import nx.core.domain.Do;

/**
 * Step that links the root to one further node; the link is made in the constructor.
 */
public class DefineTreeGrammar$WithRoot$WhichLinksTo implements Do {
    private static final long serialVersionUID = 1L;
    DefineTreeGrammar$WithRoot withRoot;
    private Object linksTo;

    DefineTreeGrammar$WithRoot$WhichLinksTo(
            DefineTreeGrammar$WithRoot withRoot,
            Object linksTo) {
        super();
        this.withRoot = withRoot;
        this.linksTo = linksTo;
        
        // The link runs on the root's own network as soon as this step is built, before now is
        // called.
        withRoot.network.execute(nx.core.Statements.link().from(withRoot.rootNode).to(linksTo));
        
    }


    @Override
    public DefineTreeGrammar$WithRoot now() {
        
        // Returns the same root step so further links can be chained onto one tree.
        return this.withRoot;
        
        
    }
    
}

package nx.core.grammars.nx;

import common.validation.Checks;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Tree;
import nx.core.internal.JavaNetwork;

/**
 * Holds a root node and a private network in which that root is already defined.
 */
public class DefineTreeGrammar$WithRoot<GRootType> implements Do<Tree<GRootType>> {
    private static final long serialVersionUID = 1L;
    
    public final GRootType rootNode;
    
    public final Network network;

    public DefineTreeGrammar$WithRoot(GRootType rootNode) {
        super();
        
        // A null root is rejected here, before any network is created.
        Checks.checkNotNull(rootNode, "Root node of Tree must not be <null>.");
        
        this.rootNode = rootNode;
        
        network = new JavaNetwork();
        
        // The root is defined at construction, so every tree from now() starts with it present.
        network.execute(nx.core.Statements.define().node(rootNode));
        
    }
    
    /**
     * Builds the tree on a caller-supplied network instead of the internal one; the root is not
     * defined there by this call.
     */
    public Tree<GRootType> buildOn(Network network){
    	Checks.checkNotNull(network);
        return new Tree<GRootType>(network, rootNode);
    }
    
    @Override
    public Tree<GRootType> now() {
        // Each call wraps the same network, so trees from repeated calls share its contents.
        return new Tree<GRootType>(network, rootNode);
    }



    /**
     * Links the root to the given node on the root's network.
     */
    public DefineTreeGrammar$WithRoot$WhichLinksTo whichLinksTo(Object linksTo) {
        return new DefineTreeGrammar$WithRoot$WhichLinksTo(this, linksTo);
    }
}

/*
 * Holds a child and, given a non-null parent, builds the RemoveChildGrammar that removes that
 * child from that parent when it is applied.
 */
package nx.core.grammars.nx;

import nx.core.utils.Require;

public class RemoveChildBuilder {
    
    private final Object child;

    public RemoveChildBuilder(Object child) {
        super();
        this.child = child;
    }


    public RemoveChildGrammar removeChild(Object parent) {

        Require.notNull(parent);
        
        return new RemoveChildGrammar(child, parent);
    }
    
    

}

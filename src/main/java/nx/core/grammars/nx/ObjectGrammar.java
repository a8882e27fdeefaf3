package nx.core.grammars.nx;

import nx.core.internal.Queries;

public class ObjectGrammar { 
     
    /**
     * Despite the method name, this queries the object statement of the argument.
     */
    public StatementQuery<Object> childrenOf(Object object) {
        return Queries.query(nx.core.Statements.object().of(object));
    } 

}

package nx.core.grammars.nx;

import nx.core.internal.Queries;

public class ObjectGrammar { 
     
    /**
     * Deferred query for the node that the address of the given addressable names.
     */
    public StatementQuery<Object> objectOf(Object object) {
        return Queries.query(nx.core.Statements.object().of(object));
    } 

}

/*
 * Builds a query that, when run on a network, executes a define statement for the given node and
 * returns its Outcome.
 */
package nx.core.grammars.nx;

import nx.core.domain.Outcome;
import nx.core.internal.Queries;

public class TypeGrammar {
    
    public StatementQuery<Outcome<?>> typeOf(Object referenceTo) {
             return Queries.query(nx.core.Statements.define().node(referenceTo));
    }
    
   
}

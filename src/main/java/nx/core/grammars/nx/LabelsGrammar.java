/*
 * Wraps a labels statement for an addressable node in a StatementQuery that runs later against a
 * network.
 */
package nx.core.grammars.nx;

import java.util.List;

import nx.core.Addressable;
import nx.core.Statements;
import nx.core.internal.Queries;

public class LabelsGrammar {


    public StatementQuery<List<String>> labels (Addressable node) {
    	return Queries.query(Statements.labels().of(node));
	} 
    
    

}

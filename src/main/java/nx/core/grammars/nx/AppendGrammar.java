/*
 * Holds a value and, given a subject, wraps an AppendStatement of that value and subject in a
 * StatementQuery. Nothing runs on a network until that query's run is called.
 */
package nx.core.grammars.nx;

import nx.core.domain.Outcome;
import nx.core.internal.Queries;
import nx.core.statements.v01.AppendStatement;

public class AppendGrammar<GType> {
	
	
	private final GType value;
	
	public AppendGrammar(GType value){
		this.value = value;
	}


    public StatementQuery<Outcome<?>> appendStatement( Object subject){
		return Queries.query(new AppendStatement(value, subject));
		
	}

}

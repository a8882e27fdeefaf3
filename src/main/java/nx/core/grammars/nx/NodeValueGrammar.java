/*
 * Starts value steps. resolvable wraps a non-null value for later resolution on a network, and
 * nameOf builds a query for an object's name.
 */
package nx.core.grammars.nx;

import nx.core.utils.Require;

public class NodeValueGrammar{
	

	public <GPType> ResolveGrammar<GPType> resolvable(GPType value){
		Require.notNull(value);
		return new ResolveGrammar<GPType>(value);
	}
	
	
	public StatementQuery<String>  nameOf(Object obj){
		return new StatementQuery<String>(nx.core.Statements.name().of(obj));
		
	}
   
}

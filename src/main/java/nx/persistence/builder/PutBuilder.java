package nx.persistence.builder;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.persistence.statements.v01.ManagedPutStatement;

public class PutBuilder {
	
	/**
	 * Builds the statement from the value grammar's put for the given addressable.
	 */
	public ManagedPutStatement put(Addressable addressable) {			
		return new ManagedPutStatement(NetworkGrammarFactory.putGrammar().put(addressable));		
	}

}

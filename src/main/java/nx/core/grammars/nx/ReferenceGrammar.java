/*
 * Holds a reference name and builds a query that tells, when run on a network, whether that name
 * is a reference. The constructor is package-private, so only classes in this package can create
 * it.
 */
package nx.core.grammars.nx;

import nx.core.internal.Queries;
import nx.core.statements.v01.IsReferenceStatement;

public class ReferenceGrammar {

	final NodeGrammar parent;
	private final String referenceName;
	

	ReferenceGrammar(NodeGrammar parent, String referenceName) {
		super();
		this.parent = parent;
		this.referenceName = referenceName;
	}


	public StatementQuery<Boolean> isReference() {
		
		return Queries.query(new IsReferenceStatement(referenceName));
	}

	
	
	
}

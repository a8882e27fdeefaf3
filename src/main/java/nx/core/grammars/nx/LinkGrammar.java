/*
 * Holds a source node and builds a query that, when run on a network, links that node to the given
 * target.
 */
package nx.core.grammars.nx;

import nx.core.Statements;
import nx.core.domain.Outcome;
import nx.core.internal.Queries;

public class LinkGrammar {


	private final Object label;


	public LinkGrammar(Object label) {
		this.label = label;
	}

	public StatementQuery<Outcome<?>> linkTo(Object object) {
		return Queries.query(Statements.link().from(label).to(object));
	}


}

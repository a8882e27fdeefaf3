/*
 * Asks yes-or-no questions about one node. hasChild and isDefined each wrap a statement about that
 * node in a StatementQuery, to be run later on a network.
 */
package nx.core.grammars.nx;

import nx.core.internal.Queries;
import nx.core.statements.v01.HasChildStatement;
import nx.core.statements.v01.IsDefinedStatement;

public class NodeCheckGrammar {

	final NodeGrammar parent;
	private final Object node;
	

	public NodeCheckGrammar(nx.core.grammars.nx.NodeGrammar parent, Object node) {
		super();
		this.parent = parent;
		this.node = node;
	}

	
	/**
	 * The query has no type parameter, so callers such as RemoveChildGrammar cast its result to
	 * Boolean themselves.
	 */
	public StatementQuery hasChild( Object child) {
		
		return Queries.query( new HasChildStatement(node, child));
	}

	public StatementQuery<Boolean> isDefined() {
		
		return Queries.query(new IsDefinedStatement(node));
	}
	
	
	
}

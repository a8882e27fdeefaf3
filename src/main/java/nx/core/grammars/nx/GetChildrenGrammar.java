package nx.core.grammars.nx;

import java.util.List;

import nx.core.domain.Tree;
import nx.core.internal.Queries;

/**
 * Ways to ask for a node's children, either at once or as a deferred query.
 */
public class GetChildrenGrammar {
		
	public List<Object> childrenIn(Tree<?> tree){
		// Runs at once against the tree's own network and returns the root's children.
		return new GetChildrenGrammar$InNetwork(tree.getRoot(), tree.getNetwork()).now();
	}
	
	
	

	
	/**
	 * Deferred: nothing runs until the returned query is run on a network.
	 */
	public StatementQuery<List<Object>> childrenOf(Object node){
		return Queries.query(nx.core.Statements.children().of(node));
	}
}

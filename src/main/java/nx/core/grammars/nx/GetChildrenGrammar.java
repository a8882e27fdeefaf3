/*
 * Offers two ways to get a node's children from a network. childrenIn runs at once on a tree's
 * root and network through the InNetwork step, while childrenOf only builds a StatementQuery for
 * the caller to run later on a network of their choice.
 */
package nx.core.grammars.nx;

import java.util.List;

import nx.core.Network;
import nx.core.domain.Do;
import nx.core.domain.Tree;
import nx.core.internal.Queries;

public class GetChildrenGrammar {
		
	public List<Object> childrenIn(Tree<?> tree){
		return new InNetwork(tree.getRoot(), tree.getNetwork()).now();
	}
	
	
	

	
	public StatementQuery<List<Object>> childrenOf(Object node){
		return Queries.query(nx.core.Statements.children().of(node));
	}

	public static class InNetwork implements Do<List<Object>> {
		private static final long serialVersionUID = 1L;
		
		
		private final Object node;
		private final Network network;

		public InNetwork(Object node, Network network){
			this.node = node;
			this.network = network;
		}
		
		public List<Object> now(){
			
			return network.execute(nx.core.Statements.children().of(node));
		}
	}
}

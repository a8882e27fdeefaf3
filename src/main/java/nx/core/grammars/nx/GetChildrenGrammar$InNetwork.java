package nx.core.grammars.nx;

import java.util.List;

import nx.core.Network;
import nx.core.domain.Do;

/**
 * Runs the children statement for one node on a fixed network.
 */
public class GetChildrenGrammar$InNetwork implements Do<List<Object>> {
	private static final long serialVersionUID = 1L;
	
	
	private final Object node;
	private final Network network;

	public GetChildrenGrammar$InNetwork(Object node, Network network){
		this.node = node;
		this.network = network;
	}
	
	public List<Object> now(){
		
		// The result list comes straight from the network's execute call.
		return network.execute(nx.core.Statements.children().of(node));
	}
}

/*
 * Resolves a held value to what its reference points to on a given network.
 */
package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;

public class ResolveGrammar<GType>  {

	
	
	private final GType value;

	
	
	public GType resolve(Network net) {
		
		// A Reference is queried directly. Any other value first has its reference looked up on
		// the network, and then that reference is queried.
		if(value instanceof Reference){
			return (GType) NodeLookup.queryReference((Reference<?>) value).run(net);	
		}else{
			Reference<?> reference = NodeLookup.referenceGrammar(value).run(net);
			return (GType) NodeLookup.queryReference(reference).run(net);
		}	
	}


	public ResolveGrammar(GType value) {
		super();

		this.value = value;
	}



	
}

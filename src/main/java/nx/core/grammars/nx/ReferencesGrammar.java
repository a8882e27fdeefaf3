/*
 * Finds, among the references named in a target's labels, those whose own labels include the
 * address of a given reference.
 */
package nx.core.grammars.nx;

import java.util.ArrayList;
import java.util.List;

import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;

public class ReferencesGrammar {

	private final Reference<?> reference;
	private final Object target;
	

	public ReferencesGrammar(Reference<?> reference, Object target) {
		this.reference = reference;
		this.target = target;
	}



	public List<Reference<?>> findReferences(final Network net) {
		// Looks up the target's reference on the network, then reads that reference's labels. Each
		// label is treated as the name of another reference.
		final List<String> definedReferences = NodeLookup.newLabelsGrammar().labels(NodeLookup.referenceGrammar(target).run(net)).run(net);
		
		final List<Reference<?>> returnReferences =
		    new ArrayList<Reference<?>>(definedReferences.size());

		for (String ref  : definedReferences) {
		    List<String> childrenRef = NodeLookup.newLabelsGrammar().labels(NodeLookup.referenceByName(ref)).run(net);
			// For example, if the target's labels are a and b and only b's labels contain the
			// given address, the result holds just the reference named b.
			if (childrenRef.contains(reference.getAddress())){
				returnReferences.add(NodeLookup.referenceByName(ref));  
			}
		}
		return returnReferences;
	}
	


}

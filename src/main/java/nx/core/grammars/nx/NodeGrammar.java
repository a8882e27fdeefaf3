/*
 * Entry point for node checks. checkedNode starts checks on one node and referenceTo starts checks
 * on a reference name; each resulting step keeps this grammar as its parent.
 */
package nx.core.grammars.nx;

import common.validation.Checks;

import nx.core.domain.Tree;

public class NodeGrammar<GNodeType> {

	public nx.core.grammars.nx.NodeCheckGrammar checkedNode(Object node) {
		// A Tree argument is refused before any check grammar is built.
		Checks.checkArgument(!(node instanceof Tree), "Checked node should not be of type Tree<?> [%s]", node);
		return new nx.core.grammars.nx.NodeCheckGrammar(this, node);
	}
	
	
	public nx.core.grammars.nx.ReferenceGrammar referenceTo(String ref) {
		return new nx.core.grammars.nx.ReferenceGrammar(this, ref);
	}
	
	
}

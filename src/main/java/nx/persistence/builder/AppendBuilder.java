/*
 * Holds the value to append and, once given a node, builds a managed append statement by applying
 * the append grammar to that node and value.
 */
package nx.persistence.builder;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;

public class AppendBuilder {
	private final Object value;
	public AppendBuilder(Object value) {
		super();
		this.value = value;
	}
	
	public ModifyingStatement to(Addressable addressable) {
		return new ManagedAppendStatement(NetworkGrammarFactory.appendGrammar().onNode(addressable).append(value));
	}
}

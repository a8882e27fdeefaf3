/*
 * Last step of the insert chain: holds the value and target node gathered by earlier steps and
 * turns a position into a managed insert statement.
 */
package nx.persistence.builder;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedInsertStatement;

public class InsertBuilder {
	private final Object value;
	private final Addressable target;
	public InsertBuilder(Object value, Addressable target) {
		super();
		this.value = value;
		this.target = target;
	}
	
	/**
	 * The position goes to the grammar's atIndex as given, with no range or null check here.
	 */
	public ModifyingStatement atPosition(Integer position) {
		return new ManagedInsertStatement(NetworkGrammarFactory.insertGrammar().into(target).insert(value).atIndex(position));
	}
	
}

/*
 * Middle insert step: keeps the value and pairs it with a target node for InsertBuilder.
 */
package nx.persistence.builder;

import nx.core.Addressable;

public class InsertTarget {	
	private final Object value;
	public InsertTarget(Object value) {
		super();
		this.value = value;
	}
	
	public InsertBuilder into(Addressable target) {
		return new InsertBuilder(value, target);
	}
}

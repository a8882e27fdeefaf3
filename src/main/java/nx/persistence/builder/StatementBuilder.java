/*
 * Entry point for append statements; captures the value to append.
 */
package nx.persistence.builder;

public class StatementBuilder {
	
	public AppendBuilder append(Object value) {
			
		return new AppendBuilder(value);
		
	}

}

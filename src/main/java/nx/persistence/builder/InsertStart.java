/*
 * Entry point of the insert chain; captures the value to insert.
 */
package nx.persistence.builder;

public class InsertStart {

	public InsertTarget insert(Object value) {			
		return new InsertTarget(value);		
	}
	
	
}

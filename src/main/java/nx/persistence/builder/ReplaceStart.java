/*
 * Entry point of the replace chain; captures the node to replace.
 */
package nx.persistence.builder;

import nx.core.Addressable;

public class ReplaceStart {
	
	public ReplaceBuilder replace(Addressable addressable) {
		return new ReplaceBuilder(addressable);
	}

}

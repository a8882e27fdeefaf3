/*
 * Entry point for removals, branching either into removing a connection or into removing a node
 * from the network.
 */
package nx.persistence.builder;

import nx.core.Addressable;

public class RemoveBuilder {
	
	public RemoveConnectionBuilder connection(Addressable addressable) {
		return new RemoveConnectionBuilder(addressable);
	}
	
	public RemoveFromNetworkBuilder fromNetwork(Addressable addressable) {	
		return new RemoveFromNetworkBuilder(addressable);
	}

}

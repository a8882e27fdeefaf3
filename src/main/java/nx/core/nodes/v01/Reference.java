package nx.core.nodes.v01;

import nx.core.Addressable;

/**
 * Points to the node of a network that has its address.
 */
public interface Reference<GType> extends Addressable {

}

package nx.persistence;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NodeLookup;

/**
 * Contains parts of a network's state: a node together with its network.
 */
public class SerializableNetworkArea implements Serializable {

  private static final long serialVersionUID = 1L;
  
  private Addressable node;
  private Network network;
  
  @Override
  public String toString() {
    // Every call runs a tree lookup on the network, so both the output and its cost grow with the
    // tree below node.
    return "NxPersistence.serializable().node(" + node + ").withNetwork(" + CoreUtils.serializeTree(NodeLookup.defineTreeGrammar().withRoot(node).buildOn(network)) + ")";
  }

}

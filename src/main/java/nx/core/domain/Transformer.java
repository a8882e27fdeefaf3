package nx.core.domain;

import nx.core.Network;

/**
 * Transforms one node of a network.
 */
public interface Transformer {

    /**
     * The network is passed so a transformer can look at other nodes.
     */
    Object transform(Network network, Object node);

}

package nx.core.grammars.nx;

import java.io.Serializable;

import nx.core.Network;

/**
 * First find step; keeps the network that is searched.
 */
public class FindGrammar$InNetwork implements Serializable {
    private static final long serialVersionUID = 1L;

    Network network;

    public FindGrammar$InNetwork(Network network) {
        this.network = network;
    }

    /**
     * The start node is stored as given, with no null check.
     */
    public FindGrammar$InNetwork$StartingAtNode startingAtNode(Object startingAt) {
        return new FindGrammar$InNetwork$StartingAtNode(startingAt, this);
    }
}

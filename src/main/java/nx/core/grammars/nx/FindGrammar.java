package nx.core.grammars.nx;

import nx.core.Network;

/**
 * Entry to the find steps, which live in the FindGrammar$ classes.
 */
public class FindGrammar {

    public static FindGrammar$InNetwork inNetwork(Network network) {
        return new FindGrammar$InNetwork(network);
    }
}

package nx.core;

import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * A network of nodes on which statements are executed.
 */
public interface Network {

    /**
     * Executes the statement on this network.
     *
     * @return the result of the statement
     */
    <GResult, GNetwork extends Network> GResult execute(AbstractNetworkStatement<GResult, GNetwork> statement);

}

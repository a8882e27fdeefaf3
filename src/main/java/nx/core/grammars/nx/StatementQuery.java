/*
 * Holds one statement and executes it on whichever network run is given, so the same query can be
 * run against several networks.
 */
package nx.core.grammars.nx;

import common.validation.Checks;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;

public class StatementQuery<GResult> {

    private final AbstractNetworkStatement<GResult, ? extends Network> statement;

    public StatementQuery(AbstractNetworkStatement<GResult, ?> statement) {
        this.statement = statement;
    }

    public GResult run(Network network){
        // A null network is refused before the statement is executed.
        Checks.checkNotNull(network, "Cannot process statement on network <null>");
        return network.execute(statement);
    }
}

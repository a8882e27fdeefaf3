/*
 * Executes a held statement on a network and treats a null result as an invalid statement.
 */
package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;

public class StatementRunner<GResult> {

    private final AbstractNetworkStatement<GResult, ? extends Network> statement;

    public GResult execute(Network network){
        GResult result = network.execute(statement);
        // Unlike StatementQuery.run, a null result here throws an IllegalStateException that names
        // the statement, instead of being returned.
        if (result == null){
            throw new IllegalStateException("Statement invalid: " + statement);
        }
        return result;
    }

    public StatementRunner(AbstractNetworkStatement<GResult, ? extends Network> statement) {
        super();
        this.statement = statement;
    }
   
}

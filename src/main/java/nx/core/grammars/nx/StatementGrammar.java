/*
 * Checks that a statement is not null and wraps it in a StatementRunner, which rejects a null
 * result when the statement is executed.
 */
package nx.core.grammars.nx;

import common.validation.Checks;

import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.Network;

public class StatementGrammar  {

    
   
    public <GPResult> StatementRunner<GPResult> statement(AbstractNetworkStatement<GPResult, ? extends Network> statement){
        Checks.checkNotNull(statement);
        return new StatementRunner<GPResult>(statement);
    }
 

}

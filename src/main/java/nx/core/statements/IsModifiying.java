package nx.core.statements;

import nx.core.Network;
import nx.core.domain.Change;
import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * A statement that changes the network it runs on.
 */
public interface IsModifiying<GNetwork extends Network> extends AbstractNetworkStatement<Change<?>, GNetwork> {

    /**
     * The kinds of change.
     */
    enum Modification {
        NONE, PUT, INSERT, APPEND, REMOVE, REMOVEFROMNETWORK, REPLACE
    }

    /**
     * This tells which kind of change the statement makes; AppendStatement, for example, reports
     * APPEND.
     */
    Modification getModification();

}

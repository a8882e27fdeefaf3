package nx.sync;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.ModifyingStatementPair;
import nx.sync.grammars.NetworkSyncHandler;
import nx.sync.grammars.SyncEventHandler;
import nx.versions.VersionedNetwork;

/**
 * A version manager that can also fetch references and execute network statements, reporting
 * through event handlers.
 */
public abstract interface SyncContext
    extends VersionedNetwork
{

    public abstract void fetch(Reference<?> ref, SyncEventHandler eventHandler);

    public abstract <GPResult extends ModifyingStatementPair, GPNetwork extends Network> void execute(AbstractNetworkStatement<GPResult, GPNetwork> statement, NetworkSyncHandler eventHandler);

    /**
     * Runs the statement on the local network and, when it changed the network, sends the change
     * to be committed.
     */
    public abstract <GPResult, GPNetwork extends Network> GPResult commit(AbstractNetworkStatement<GPResult, GPNetwork> statement);

    /**
     * Returns the controller that holds this context's state.
     */
    public abstract SyncController getState();

}

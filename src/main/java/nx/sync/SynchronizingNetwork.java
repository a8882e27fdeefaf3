package nx.sync;

import common.validation.Checks;
import common.util.Scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.IsModifiying;
import nx.core.statements.IsQuery;
import nx.persistence.ModifyingStatement;
import nx.persistence.StatementRequirements;
import nx.versions.VersionedNetwork;

/**
 * Wraps a network, converts persistable statements before running them, and schedules propagation
 * of modifications to sync contexts.
 */
public class SynchronizingNetwork implements Network
{

    @Override
public <GPResult, GPNetwork extends Network> GPResult execute( AbstractNetworkStatement<GPResult, GPNetwork> requested)
    {
        AbstractNetworkStatement statement;
        // Non-persistable statements, and persistable ones that neither modify nor retrieve, are
        // passed on unchanged.
        if(!StatementRequirements.isPersistable(requested))
            statement = requested;
        else
        {
            if(requested instanceof IsModifiying)
                statement = StatementRequirements.toModifying(requested, this);
            else
            if(requested instanceof IsQuery)
                statement = StatementRequirements.toRetrieving(requested, this);
            else
            
                statement = requested;
        }
        Checks.require(statement != null);
        // The delegate executes the statement before any propagation is scheduled. A versioned
        // delegate commits a modification, so that contexts which already hold the node fetch a new
        // version; its result is then that version.
        GPResult result = delegate instanceof VersionedNetwork && statement instanceof ModifyingStatement
            ? (GPResult) ((VersionedNetwork)delegate).commit((ModifyingStatement)statement)
            : (GPResult) delegate.execute(statement);
        if(statement instanceof ModifyingStatement)
        {
            // propagate the modification to every sync context
            for(Iterator iterator = syncContexts.iterator(); iterator.hasNext();)
            {
                SyncContext context = (SyncContext)iterator.next();
                // One propagation task is scheduled per sync context, and the result is returned
                // regardless of those tasks.
                scheduler.schedule(new PropagationTask(this, statement, context));
            }

            return result;
        } else
        {
            return result;
        }
    }

    private final Network delegate;

    private final List<SyncContext> syncContexts;

    private final Scheduler scheduler;

    /**
     * The context is told of every modification from now on.
     */
    public void addSyncContext(SyncContext context)
    {
        syncContexts.add(context);
    }

    public SynchronizingNetwork(Network delegate, Scheduler scheduler)
    {
        this.delegate = delegate;
        syncContexts = new ArrayList<SyncContext>();
        this.scheduler = scheduler;
    }

}

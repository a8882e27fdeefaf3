/*
 * Job that SynchronizingNetwork schedules for each sync context after a modification. It binds the
 * modified node's reference to the target context and executes the binding, and
 * ThrowingSyncCallback rethrows any error.
 */
package nx.sync;

import common.util.Job;

import nx.core.NodeLookup;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.ModifyingStatement;
import nx.sync.grammars.ReferenceBinder;

class PropagationTask implements Job
{

    @Override
public void run()
    {
        // The statement must be a ModifyingStatement, or this cast throws.
        Reference reference = NodeLookup.referenceFor(((ModifyingStatement)statement).getAddressable());
        ReferenceBinder binder = SyncFactory.grammarFor(reference);
        binder.bind(target).execute(new ThrowingSyncCallback(this));
    }

    final SynchronizingNetwork owner;

    private final AbstractNetworkStatement statement;

    private final SyncContext target;

    PropagationTask(SynchronizingNetwork owner, AbstractNetworkStatement statement, SyncContext target)
    {
        this.owner = owner;
        this.statement = statement;
        this.target = target;
    }

}

/*
 * Sync event handler used by PropagationTask. It ignores results and unauthorized and undefined
 * events, while an error is rethrown wrapped in a RuntimeException, so a failed propagation
 * surfaces as an unchecked exception in whatever code delivers it.
 */
package nx.sync;

import nx.core.nodes.v01.Reference;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;

class ThrowingSyncCallback extends SyncEventHandler
{

    @Override
    public void onResult( Object result, SynchronizationResult interpretation)
    {
    }

    @Override
    public void onError( Throwable t)
    {
        throw new RuntimeException(t);
    }

    @Override
public void onUnauthorized( SyncObserver syncObserver, String reason)
    {
    }

    @Override
public void onUndefined( Reference<?> ref)
    {
    }

    final PropagationTask parent;

    ThrowingSyncCallback(PropagationTask parent)
    {
        this.parent = parent;
    }
}

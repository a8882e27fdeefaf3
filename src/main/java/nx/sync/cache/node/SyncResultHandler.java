/*
 * Turns the outcome of one monitored fetch into exactly one CompletionCallback call. Defined
 * results, undefined results and unauthorized replies for non-root addresses all complete. Errors
 * always fail. An unauthorized reply fails only when reportErrors is set, which is the case for
 * the root address alone.
 */
package nx.sync.cache.node;

import java.util.List;

import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.utils.Require;
import nx.sync.SyncObserver;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;

final class SyncResultHandler extends SyncEventHandler {
    final NodeMonitorListener owner;
    private final CompletionCallback callback;
    private final boolean reportErrors;

    SyncResultHandler(final NodeMonitorListener owner, final CompletionCallback callback,
            final boolean reportErrors) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.reportErrors = reportErrors;
    }

    @Override
    public void onResult(final Object result, final SynchronizationResult stats) {

        // A result that is not a defined node completes at once, without querying children.
        if (!NodeLookup.newNodeGrammar().checkedNode(result).isDefined().run(owner.context.sync)) {
            callback.complete();
            return;
        }

        // the children are evaluated but not used any further
        @SuppressWarnings("unchecked")
        final List<String> children = owner.context.sync.execute(NetworkGrammarFactory.childReferenceGrammar()
                .childReferencesOf(Require.addressable(result, owner.context.sync)));

        // Completing leads to the change check in NodeChangeHandler, which rereads the whole tree.
        callback.complete();

    }

    @Override
    public void onError(final Throwable error) {
        // Errors fail regardless of reportErrors, so a fetch error for any address reaches the
        // listener's onError.
        callback.fail(error);
    }

    @Override
    public void onUndefined(final Reference<?> source) {
        callback.complete();
    }

    @Override
    public void onUnauthorized(final SyncObserver sync, final String reason) {
        if (reportErrors) {
            // The reason text is wrapped in a plain Exception for the failure callback.
            callback.fail(new Exception(reason));
        } else {
            callback.complete();
        }
    }

}

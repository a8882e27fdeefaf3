/*
 * Sits between a wrapped strategy's reference lookup and the caller's callback. Each received node
 * is converted with the owner's converter through VersionConversions.convertNode. Errors,
 * undefined references and unauthorized notices are passed on unchanged.
 */
package app.sync.translate;

import nx.conversion.VersionConversions;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.SyncObserver;
import nx.sync.callbacks.ResultCallback;
import nx.sync.nodes.v01.VersionedNode;

class TranslatingNodeCallback implements ResultCallback<Addressable> {

    final CallbackTranslatingSync owner;

    @Override
    public void onError(Throwable errorDetails) {
        callback.onError(errorDetails);
    }

    @Override
    public void onNode(TreeNode<VersionedNode> node) {
        callback.onNode(VersionConversions.convertNode(node, owner.converter));
    }

    @Override
    public void onUndefined(Reference<?> reference) {

        callback.onUndefined(reference);
    }

    @Override
    public void onUnauthorized(SyncObserver syncObserver, String viaNode) {
        callback.onUnauthorized(syncObserver, viaNode);
    }

    /**
     * Raw type, so the converted node is handed to onNode without a generic type check.
     */
    private final ResultCallback callback;

    TranslatingNodeCallback(CallbackTranslatingSync owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}

/*
 * Sits between a wrapped strategy's node request and the caller's ConflictCallback. Each collected
 * version and node is converted with the owner's converter before being passed on. Errors,
 * completion and unauthorized notices go through unchanged.
 */
package app.sync.translate;

import java.util.ArrayList;
import java.util.List;

import nx.conversion.VersionConversions;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.SyncObserver;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

class TranslatingVersionCallback implements ConflictCallback {

    final CallbackTranslatingSync owner;

    @Override
    public void onError(Throwable errorDetails) {
        callback.onError(errorDetails);
    }

    @Override
    public void onNodesCollected(List<ChainedVersionData> chainPath, List<TreeNode<VersionedNode>> localNodes) {

        // Builds new lists rather than altering the received ones. Order is kept, so the i-th
        // translated version matches the i-th entry of chainPath, and an empty input gives an
        // empty list.
        List<ChainedVersionData> translatedChain = new ArrayList<ChainedVersionData>();
        for(ChainedVersionData version : chainPath) {
            translatedChain.add(VersionConversions.convertVersion(version, owner.converter));
        }

        List<TreeNode<VersionedNode>> translatedTree = new ArrayList<TreeNode<VersionedNode>>(localNodes.size());
        for(TreeNode<VersionedNode> node : localNodes) {
            translatedTree.add(VersionConversions.convertNode(node, owner.converter));
        }

        // Called once per onNodesCollected, after both lists have been fully converted.
        callback.onNodesCollected(translatedChain, translatedTree);
    }

    @Override
    public void onDone() {
        callback.onDone();
    }

    @Override
    public void onUnauthorized(SyncObserver syncObserver, String viaNode) {
        callback.onUnauthorized(syncObserver, viaNode);
    }

    private final ConflictCallback callback;

    TranslatingVersionCallback(CallbackTranslatingSync owner, ConflictCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}

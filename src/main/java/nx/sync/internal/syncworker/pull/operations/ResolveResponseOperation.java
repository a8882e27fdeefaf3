/*
 * Handles a node tree arriving for a resolve sequence. It shares the tree and, unless the root is
 * already resolved, turns the tree into modifying statements, applies their versions, updates the
 * version cache and reports CHANGED. prepareModifications is public and static so
 * ApplyVersionsOperation reuses it for changed trees; it drives applyTree, which walks the tree
 * recursively with a map of addresses already seen.
 */
package nx.sync.internal.syncworker.pull.operations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.utils.lighttree.TreeNode;
import nx.persistence.ModifyingStatement;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.handlers.SyncStatements;
import nx.sync.internal.VersionedTreeBuilder;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

public final class ResolveResponseOperation extends ChainedOperation<ResolveNodeOperation> {

    /**
     * Root of the received tree; its addressable is the owner reported to the handlers.
     */
    private final TreeNode<VersionedNode> node;

    @Override
    public final void execute(final PullContext context) {
        final SyncWorker worker = context.getWorker();
        final VersionedNetwork versionContext = worker.getContext().getVersions();

        final Addressable owner = node.getValue().getAddressable();

        // Every node of the tree is handed to the node sharer first, whether or not anything is
        // applied afterwards.
        worker.getNodeSharer().sendAll(node);

        // An already resolved owner is only reported as UNCHANGED; no statements are prepared or
        // applied.
        if (worker.getVersionCache().isResolved(owner)) {
            assert worker.getAddressableMatcher().matches(owner);
            PullOperations.getCallback(this).onResult(owner, SynchronizationResult.UNCHANGED);
            PullOperations.getListener(this).onResult(owner, SynchronizationResult.UNCHANGED);
        } else {
            assert worker.getAddressableMatcher().matches(owner) == false : "Resolve response is triggered for node already defined in network.\n  Node: ["
                    + owner + "]";
            assert (node.getValue().getVersionData() instanceof UndefinedVersionData) == false;

            // Statements are prepared before the handlers hear CHANGED and applied only
            // afterwards, before finishing; the owner must then match in the network.
            final List<ModifyingStatement> modifications = prepareModifications(node, worker, versionContext);

            PullOperations.getCallback(this).onResult(owner, SynchronizationResult.CHANGED);
            PullOperations.getListener(this).onResult(owner, SynchronizationResult.CHANGED);

            PullOperations.applyStatements(modifications, context);
            PullOperations.finish(this, context);

            assert worker.getAddressableMatcher().matches(owner) : "Node is not resolved in network after resolve response processed.\n  Node: ["
                    + owner + "]";

        }

    }

    /**
     * Collects statements from the tree and compacts them, applies the tree's versions, checks the
     * compacted list as commit statements, then updates the version cache. The uncompacted list is
     * returned, so callers get every collected statement.
     */
    public static List<ModifyingStatement> prepareModifications(final TreeNode<VersionedNode> node, final SyncWorker worker,
            final VersionedNetwork versionContext) {
        final List<ModifyingStatement> unprocessedModifications = SyncStatements.collectStatements(node, versionContext);
        final List<ModifyingStatement> modifications = SyncStatements.compact(unprocessedModifications);
        VersionedTreeBuilder.applyVersions(node, versionContext);
        VersionedTreeBuilder.checkStatements(versionContext, SyncStatements.toCommitStatements(modifications));

        ResolveResponseOperation.applyTree(worker, node);

        return unprocessedModifications;
    }

    /**
     * Handles each address once per tree walk. On the first visit, an undefined version resets the
     * cache entry unless the node is already in the network, and a defined one is stored; below
     * the root, an already resolved node keeps its cached version. A repeated address must carry
     * the same version or an undefined one. For example, root A at version 3 with an already
     * resolved child B stores A and leaves B as cached.
     */
    private final static void applyNodeRecursive(final SyncWorker worker, final TreeNode<VersionedNode> node,
            final Map<String, ChainedVersionData> oldVersions, final boolean ignoreUndefined) {
        final Addressable owner = node.getValue().getAddressable();
        final ChainedVersionData toBeApplied = node.getValue().getVersionData();

        if (oldVersions.containsKey(owner.getAddress())) {
            assert oldVersions.get(owner.getAddress()).equals(toBeApplied) || Versions.isUndefined(NodeLookup.referenceFor(toBeApplied));
        } else {

            if (Versions.isUndefined(NodeLookup.referenceFor(toBeApplied)) == true) {
                if (worker.getAddressableMatcher().matches(owner) == false) {
                    worker.getVersionCache().reset(owner);
                }
            } else {
                if (ignoreUndefined == false || worker.getVersionCache().isResolved(owner) == false) {
                    worker.getVersionCache().store(owner, toBeApplied);
                }
            }
            oldVersions.put(owner.getAddress(), toBeApplied);
        }

        assert (node.getValue().getVersionData() instanceof UndefinedVersionData) == false || worker.getAddressableMatcher()
                .matches(owner) == false;

        for (final TreeNode<VersionedNode> child : node.getChildren()) {
            applyNodeRecursive(worker, child, oldVersions, true);
        }
    }

    /**
     * A new map per call, so repeats are only tracked within one tree; the root is applied with
     * ignoreUndefined set to false.
     */
    private final static void applyTree(final SyncWorker worker, final TreeNode<VersionedNode> root) {
        ResolveResponseOperation.applyNodeRecursive(worker, root, new HashMap<String, ChainedVersionData>(), false);
    }

    public ResolveResponseOperation(final OperationSequence<ResolveNodeOperation> associated, final TreeNode<VersionedNode> node) {
        super(associated);
        this.node = node;
    }
}

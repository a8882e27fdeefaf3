/*
 * Applies a list of chained versions received from the server to the local versioned network, then
 * brings the given node trees up to date with them. For each version, execute validates its
 * statement, commits it, caches it and rebuilds nodes. It then applies each tree whose incoming
 * version number is higher than the local one and whose node is not committing or resolving, and
 * calls revertOld with the previous version. Once all versions are in, both handlers hear CHANGED
 * and the operation finishes. A failed validation stops the loop: a removal falls back to syncing
 * every child and then the node itself through ChildRequestLatch, ChildSuccessCallback and
 * ChildResultCallback, while any other error is reported as a failure.
 */
package nx.sync.internal.syncworker.pull.operations;

import de.mxro.async.flow.CallbackLatch;

import java.util.List;

import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying.Modification;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.syncworker.operations.VersionCache;
import nx.sync.internal.syncworker.operations.VersionNodeBuilder;
import nx.sync.internal.syncworker.process.OperationUtils;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.PullOperations;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;

public class ApplyVersionsOperation extends ChainedOperation<RequestNewVersionOperation> {

    /**
     * Versions in the order they are committed; a failure message lists all of their ids.
     */
    private final List<ChainedVersionData> versions;
    /**
     * Node trees checked after each committed version, so with two versions and three trees there
     * are six checks.
     */
    private final List<TreeNode<VersionedNode>> nodes;

    @Override
    public final void execute(final PullContext context) {

        final VersionedNetwork versionContext = context.getWorker().getContext().getVersions();

        for (final ChainedVersionData versionData : versions) {

            { // check that the version can be applied to the local network
                // Validation runs against the network as it stands after the earlier versions in
                // this list were committed.
                final ValidationMessage message = versionData.getDoStatement().validate(versionContext);
                if (ValidationMessages.isError(message)) {
                    // Only a removal that cannot be applied triggers the re-sync of children;
                    // returning leaves the remaining versions unapplied and skips the CHANGED
                    // report below.
                    if (versionData.getDoStatement().getModification() == Modification.REMOVE) {
                        requestAllNodes(context, message.describe(versionData.getDoStatement()));
                        return;
                    } else {
                        failInvalidVersion(context, versionData, message);
                        return;
                    }
                }
            }

            assert Versions.isUndefined(NodeLookup.referenceFor(versionData)) == false : "New version should never be undefined version.";
            // Read before the commit so that revertOld below receives the version that was current
            // before this one.
            final ChainedVersionData oldVersion = versionContext.getVersion(versionData.getNode());
            versionContext.commit(versionData.getDoStatement());

            // The version is cached under its node, next to the commit to the network.
            context.getWorker().getVersionCache().store(versionData.getNode(), versionData);

            VersionNodeBuilder.buildNodes(versionData, context.getWorker().getNodeSharer(), versionContext);

            // Each tree is compared against a network that already contains this version.
            for (final TreeNode<VersionedNode> node : nodes) {
                final TreeNode<VersionedNode> changed = collectChangedNode(context, node);
                if (changed != null) {
                    applyChangedNode(context, changed, versionContext);
                }
            }

            PullOperations.revertOld(oldVersion, context);

        }

        // Reached only when every version validated; callback and listener both hear CHANGED for
        // the chain's node before the operation is finished.
        PullOperations.getCallback(this).onResult(getChain().getReference(), SynchronizationResult.CHANGED);
        PullOperations.getListener(this).onResult(getChain().getReference(), SynchronizationResult.CHANGED);

        PullOperations.finish(this, context);
    }

    /**
     * Returns the tree to apply, or null when the node is being committed or resolved locally or
     * is not newer. For example, incoming version 5 against local version 4 is returned, while 4
     * against 4 gives null. The result is a new root with the same value, with the original child
     * subtrees attached to it.
     */
    private TreeNode<VersionedNode> collectChangedNode(final PullContext context, final TreeNode<VersionedNode> node) {
        final VersionedNetwork versionContext = context.getWorker().getContext().getVersions();

        final Reference<?> addressable = NodeLookup.referenceFor(node.getValue().getAddressable());

        if (isCommittingOrResolving(context, addressable)) {
            return null;
        } else {
            final int localVersionNumber = versionContext.getVersion(addressable).getVersionNumber();
            if (node.getValue().getVersionData().getVersionNumber() > localVersionNumber) {
                final ValueNode<VersionedNode> result = new ValueNode<>(node.getValue());
                for (final TreeNode<VersionedNode> child : node.getChildren()) {
                    result.addChild(child);
                }

                return result;
            } else {
                return null;
            }
        }

    }

    /**
     * Applies the tree through the same preparation a resolve response uses; the returned
     * statement list is not used here.
     */
    private void applyChangedNode(final PullContext context, final TreeNode<VersionedNode> changed,
            final VersionedNetwork versionContext) {
        ResolveResponseOperation.prepareModifications(changed, context.getWorker(), versionContext);
    }

    /**
     * True when the version cache marks the node as committing or as resolving; such nodes are
     * left untouched by this pull.
     */
    private boolean isCommittingOrResolving(final PullContext context, final Reference<?> addressable) {

        final VersionCache versionCache = context.getWorker().getVersionCache();
        if (versionCache.isCommitting(addressable) || versionCache.isResolving(addressable)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports the error to callback and listener with the version number, the described statement
     * and the ids of all versions in this batch, then finishes pending work and the operation.
     */
    private void failInvalidVersion(final PullContext context, final ChainedVersionData version,
            final ValidationMessage message) {
        final Throwable e = new Exception("Received invalid new version from server with number ["
                + version.getVersionNumber()
                + "].\n"
                + "  Error while applying to local network [" + message.describe(version.getDoStatement())
                + "]\n"
                + "  Versions to be applied: [" + OperationUtils.toVersionIds(versions) + "]");
        PullOperations.getCallback(this).onError(e);
        PullOperations.getListener(this).onError(e);

        PullOperations.finishPending(this, context);
        PullOperations.finish(this, context);
    }

    /**
     * Lists the child references of the chain's node in the local network and queues a sync for
     * each; the latch calls requestCurrentNode once all are done. With no children, the validation
     * message is reported as an error to both handlers instead.
     */
    private void requestAllNodes(final PullContext context, final String message) {

        final VersionedNetwork versionContext = context.getWorker().getContext().getVersions();
        final List<String> nodeIds = versionContext.execute(NetworkGrammarFactory.childReferenceGrammar()
                .childReferencesOf(getChain().getReference()));

        if (nodeIds.size() == 0) {
            final Throwable e = new Exception("Received invalid version from server.\n" +
                    "  Failure message: [" + message + "]");
            PullOperations.getCallback(this).onError(e);
            PullOperations.getListener(this).onError(e);
            return;
        }

        final ChildRequestLatch latch = new ChildRequestLatch(this, nodeIds.size(), context);

        for (final String nodeId : nodeIds) {
            requestNode(nodeId, context, latch);
        }

    }

    /**
     * Each child's outcome reaches the shared latch through a ChildSuccessCallback.
     */
    private void requestNode(final String nodeId, final PullContext context, final CallbackLatch latch) {

        context.getWorker().queueNodeSync(
                new SynchronizeNodeRequest(NodeLookup.referenceByName(nodeId), new ChildSuccessCallback(this, latch)));

    }

    /**
     * Queues a sync of the chain's own node, whose outcome ChildResultCallback forwards to this
     * operation's handlers before finishing it; package-private so ChildRequestLatch can call it.
     */
    final void requestCurrentNode(final PullContext context) {

        context.getWorker().queueNodeSync(
                new SynchronizeNodeRequest(getChain().getReference(), new ChildResultCallback(this, context)));

    }

    /**
     * Both lists are kept as given, not copied.
     */
    public ApplyVersionsOperation(final OperationSequence<RequestNewVersionOperation> chain, final List<ChainedVersionData> versions,
            final List<TreeNode<VersionedNode>> nodes) {
        super(chain);
        this.versions = versions;
        this.nodes = nodes;
    }

}

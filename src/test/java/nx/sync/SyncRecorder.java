/*
 * Implements five callback interfaces so that one object can stand in for any caller of a sync
 * strategy. Every callback appends one line of text to a shared collection, and tests compare
 * those lines with expected lists. onNode also keeps the last tree it received in resolved, so a
 * test can inspect or apply it afterwards.
 */
package nx.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.callbacks.CountCallback;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SequenceListener;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Test helper: writes every answer of a sync strategy as a line of text into the given events.
 */
public class SyncRecorder implements CommitCallback, ConflictCallback, CountCallback, SequenceListener,
        ResultCallback<Addressable> {

    /**
     * The caller's collection is written into directly, so a test can clear it to drop earlier
     * lines.
     */
    private final Collection<String> events;

    /**
     * Holds the last tree passed to onNode. It is null until the first call and is overwritten on
     * each later call; an undefined reference leaves it unchanged.
     */
    public TreeNode<VersionedNode> resolved;

    public SyncRecorder(final Collection<String> events) {
        this.events = events;
    }

    /**
     * Maps each tree node to its address in list order; an empty list prints as "[]".
     */
    private static List<String> addresses(final List<TreeNode<VersionedNode>> nodes) {
        final List<String> addresses = new ArrayList<String>();
        for (final TreeNode<VersionedNode> node : nodes) {
            addresses.add(node.getValue().getAddressable().getAddress());
        }
        return addresses;
    }

    @Override
    public void onLinked(final Reference<ChainedVersionData> serverVersion, final int number,
            final Reference<ChainedVersionData> sentVersion) {
        events.add("linked " + number);
    }

    @Override
    public void onValidationFailed(final ChainedVersionData node, final ValidationMessage error) {
        events.add("invalid " + error);
    }

    @Override
    public void onCancelled() {
        events.add("cancelled");
    }

    @Override
    public void onDone() {
        events.add("done");
    }

    @Override
    public void onError(final Throwable e) {
        events.add("error " + e.getMessage());
    }

    @Override
    public void onUnauthorized(final SyncObserver observer, final String message) {
        events.add("unauthorized");
    }

    @Override
    public void onNodesCollected(final List<ChainedVersionData> versions, final List<TreeNode<VersionedNode>> trees) {
        final List<Integer> numbers = new ArrayList<Integer>();
        for (final ChainedVersionData version : versions) {
            numbers.add(version.getVersionNumber());
        }
        events.add("versions " + numbers + " trees " + addresses(trees));
    }

    @Override
    public void onIndexed(final int index) {
        events.add("indexed " + index);
    }

    @Override
    public void onFinished() {
        events.add("finished");
    }

    @Override
    public void onConflict(final int index, final VersionConflictType error) {
        // The index places the conflict within the batch that was sent.
        events.add("conflict " + index + " " + error);
    }

    @Override
    public void onValidationFailed(final int index, final ChainedVersionData node, final ValidationMessage error) {
        // The index sets these lines apart from the two-argument overload, for example "invalid 1
        // ..." against "invalid ...".
        events.add("invalid " + index + " " + error);
    }

    @Override
    public void onNode(final TreeNode<VersionedNode> node) {
        resolved = node;
        // Only the direct children's addresses are listed, not deeper descendants.
        events.add("node " + node.getValue().getAddressable().getAddress() + " " + addresses(node.getChildren()));
    }

    @Override
    public void onUndefined(final Reference<?> reference) {
        events.add("undefined " + reference.getAddress());
    }

}

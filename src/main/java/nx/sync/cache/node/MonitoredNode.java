/*
 * Holds the state of one subscription: the root URI, depth, interval and listener, plus a snapshot
 * tree of the root and its descendants read from a Network. refresh replaces the snapshot.
 * hasChanged builds a fresh tree and compares it with the snapshot through CachedNode.equals.
 * getAddresses lists the snapshot's addresses for fetching. The subscription handle and the
 * cancelled flag are set later through setters and cancel, and none of them take part in equality.
 */
package nx.sync.cache.node;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import nx.caching.NodeListener;
import nx.caching.Subscription;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;

public class MonitoredNode {
    private final int interval;
    private final String nodeUri;
    private final int depth;

    /**
     * This is null until the first refresh. NodeMonitorFactory.subscribe refreshes before the node
     * is scheduled.
     */
    private CachedNode tree;
    private final NodeListener listener;
    private Subscription subscription;
    /**
     * It is volatile so that a cancel made on one thread is seen by a change check running on
     * another.
     */
    private volatile boolean cancelled;

    public void refresh(final Network network) {

        // buildTree expands children only while its depth is above zero, so passing depth + 1
        // keeps depth levels below the root. For example, depth 0 becomes 1: the root is read, its
        // children are read with 0, and they are not expanded.
        tree = buildTree(NodeLookup.referenceByName(nodeUri), depth + 1, network);

    }

    public List<String> getAddresses() {

        // Before any refresh there is no tree, so only the root URI is returned.
        if (tree == null) {
            return Arrays.asList(new String[] { nodeUri });
        }

        final List<String> addresses = new LinkedList<String>();

        collectAddresses(addresses, tree);

        // collectAddresses lists addresses in pre-order, so reversing puts the root last. For a
        // root A with children B and C, the list [A, B, C] becomes [C, B, A].
        Collections.reverse(addresses);

        return addresses;
    }

    private final void collectAddresses(final List<String> addresses, final CachedNode node) {
        final List<CachedNode> children = node.getChildren();

        // An address that was already collected is skipped along with its whole subtree, so an
        // address reached by two paths appears once. contains on a LinkedList is a linear scan, so
        // collecting n addresses costs on the order of n squared.
        if (addresses.contains(node.getAddress())) {
            return;
        }

        addresses.add(node.getAddress());

        for (final CachedNode child : children) {
            collectAddresses(addresses, child);
        }

    }

    public boolean hasChanged(final Network network) {
        final CachedNode currentTree = buildTree(NodeLookup.referenceByName(nodeUri), depth + 1, network);

        // Every node in the tree is read again from the network on each call. If refresh has never
        // run, tree is null and CachedNode.equals(null) is false, so the node counts as changed.
        return !currentTree.equals(tree);
    }

    private static final CachedNode buildTree(final Reference<?> root, final int depth,
            final Network network) {

        // One query runs per node, and a second query listing children runs for each node that is
        // expanded.
        final Object value = NodeLookup.queryReference(root).run(network);

        final String address = root.getAddress();

        final CachedNode node = new CachedNode(address, value);

        // A node whose value is null gets no children even when depth remains. A missing node
        // therefore ends its branch.
        if ((value != null) && (depth > 0)) {
            final List<String> children = network.execute(NetworkGrammarFactory.childReferenceGrammar()
                    .childReferencesOf(NodeLookup.referenceByName(address)));

            for (final String child : children) {
                node.addChild(buildTree(NodeLookup.referenceByName(child), depth - 1, network));
            }

        }

        return node;
    }

    public String getNodeUri() {
        return nodeUri;
    }

    public NodeListener getListener() {
        return listener;
    }

    /**
     * Marks the subscription as ended: a check that is still running tells no change for it.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(final Subscription subscription) {
        this.subscription = subscription;
    }

    public MonitoredNode(final int interval, final String nodeUri, final int depth,
            final NodeListener listener) {
        super();
        this.interval = interval;
        this.nodeUri = nodeUri;
        this.depth = depth;
        this.listener = listener;

        // The explicit null marks that no snapshot exists yet, which getAddresses and hasChanged
        // both handle.
        this.tree = null;
    }

    /**
     * The hash covers listener, depth, interval and URI, the same fields as equals. The snapshot,
     * subscription and cancelled flag are left out, so the hash stays stable across refreshes and
     * cancel.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (listener == null ? 0 : listener.hashCode());
        result = prime * result + depth;
        result = prime * result + interval;
        result = prime * result
                + (nodeUri == null ? 0 : nodeUri.hashCode());
        return result;
    }

    /**
     * Two nodes made with the same interval, URI, depth and an equal listener are equal even when
     * their snapshots differ.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MonitoredNode other = (MonitoredNode) obj;
        if (listener == null) {
            if (other.listener != null) {
                return false;
            }
        } else if (!listener.equals(other.listener)) {
            return false;
        }
        if (depth != other.depth) {
            return false;
        }
        if (interval != other.interval) {
            return false;
        }
        if (nodeUri == null) {
            if (other.nodeUri != null) {
                return false;
            }
        } else if (!nodeUri.equals(other.nodeUri)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MonitoredNode [interval=").append(interval)
                .append(", nodeUri=").append(nodeUri)
                .append(", depth=").append(depth)
                .append("]")
                .toString();
    }

}

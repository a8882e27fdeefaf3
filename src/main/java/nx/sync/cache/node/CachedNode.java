/*
 * One node of a snapshot tree: an address, the value read for it and an ordered list of child
 * nodes. Equality and hashing cover all three fields and reach recursively through the children.
 * Two trees are therefore equal only when every node at every level has the same address and an
 * equal value, with children in the same order. MonitoredNode relies on this to detect changes.
 */
package nx.sync.cache.node;

import java.util.ArrayList;
import java.util.List;

public class CachedNode {
    private final String nodeAddress;
    private Object nodeValue;
    private final List<CachedNode> children;

    public String getAddress() {
        return nodeAddress;
    }

    public void addChild(final CachedNode node) {
        children.add(node);
    }

    /**
     * Returns the internal list itself, not a copy, so callers can add or remove children through
     * it.
     */
    public List<CachedNode> getChildren() {
        return children;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // List.hashCode hashes each child, and that child hashes its own children. The cost grows
        // with the size of the whole subtree.
        result = prime * result
                + (children == null ? 0 : children.hashCode());
        result = prime * result
                + (nodeAddress == null ? 0 : nodeAddress.hashCode());
        result = prime * result
                + (nodeValue == null ? 0 : nodeValue.hashCode());
        return result;
    }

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
        final CachedNode other = (CachedNode) obj;
        if (children == null) {
            if (other.children != null) {
                return false;
            }
        } else if (!children.equals(other.children)) {
            return false;
        }
        if (nodeAddress == null) {
            if (other.nodeAddress != null) {
                return false;
            }
        } else if (!nodeAddress.equals(other.nodeAddress)) {
            return false;
        }
        if (nodeValue == null) {
            if (other.nodeValue != null) {
                return false;
            }
        } else if (!nodeValue.equals(other.nodeValue)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Appending children calls each child's toString, so the whole subtree is printed.
        return new StringBuilder()
                .append("CachedNode [nodeAddress=").append(nodeAddress)
                .append(", nodeValue=").append(nodeValue)
                .append(", children=").append(children)
                .append("]")
                .toString();
    }

    public CachedNode(final String nodeAddress, final Object nodeValue) {
        super();
        this.nodeAddress = nodeAddress;
        this.nodeValue = nodeValue;
        this.children = new ArrayList<CachedNode>();
    }

}

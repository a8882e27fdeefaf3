package nx.versions;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.InitialVersionData;

/**
 * The versions that stand for the first and the latest version in the chain of a node.
 */
public class VersionChains {

    /**
     * Head markers of one node share this address and are therefore equal to one another.
     */
    private static final String HEAD = "#head";

    /**
     * The first version of a chain: version 0 of the node.
     */
    public static ChainedVersionData rootVersion(final Addressable node) {
        return new InitialVersionData(NodeLookup.referenceFor(node));
    }

    /**
     * A marker for the latest version of the node's chain, whichever it is.
     */
    public static ChainedVersionData headVersion(final Addressable node) {
        return new HeadVersion(node);
    }

    private static class HeadVersion extends ChainedVersionData {

        private static final long serialVersionUID = 1L;

        HeadVersion(final Addressable node) {
            super(node, HEAD);
        }

    }

}

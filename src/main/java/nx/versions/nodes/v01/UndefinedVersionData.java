package nx.versions.nodes.v01;

import nx.core.nodes.v01.Reference;

/**
 * The version of a node that is not defined.
 */
public class UndefinedVersionData extends ChainedVersionData {

    private static final long serialVersionUID = 1L;

    public static final String SUFFIX = "#undefined";

    /**
     * Every instance for the same node is equal, since the address is the node's plus this suffix.
     */
    public UndefinedVersionData(final Reference<?> node) {
        super(node, SUFFIX);
    }

}

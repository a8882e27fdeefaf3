package nx.versions.nodes.v01;

import nx.core.nodes.v01.Reference;

/**
 * Version 0 of a node: the root of its chain, and the placeholder version of a node that has no
 * chain.
 */
public class InitialVersionData extends ChainedVersionData {

    private static final long serialVersionUID = 1L;

    public static final String SUFFIX = "#initial";

    /**
     * Every instance for the same node is equal, since the address is the node's plus this suffix.
     */
    public InitialVersionData(final Reference<?> node) {
        super(node, SUFFIX);
    }

}

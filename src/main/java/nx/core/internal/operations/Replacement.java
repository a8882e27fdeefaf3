package nx.core.internal.operations;

import nx.core.domain.TreeResult;

/**
 * Puts a node, or a whole tree, in the place of another node.
 */
public class Replacement {

    private final Object toReplace;
    private final Object replaceWith;

    public Replacement(final Object toReplace, final Object replaceWith) {
        this.toReplace = toReplace;
        this.replaceWith = replaceWith;
    }

    /**
     * @return false when the node to replace is not defined.
     */
    public boolean apply(final TreeResult treeResult) {
        // The id is resolved first, so an undefined node returns false without replace being
        // called.
        final String id = treeResult.idOf(toReplace);
        return id != null && treeResult.replace(id, replaceWith);
    }

}

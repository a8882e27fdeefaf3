package nx.core.internal.operations;

import nx.core.domain.TreeResult;

/**
 * Inserts a child, or a whole tree, under a parent at an index.
 */
public class Insertion<GType> {

    private final Object parent;
    private final GType child;
    private final Integer index;

    public Insertion(final Object parent, final GType child, final Integer index) {
        this.parent = parent;
        this.child = child;
        this.index = index;
    }

    /**
     * @return the child as inserted, addressable in the network, or <code>null</code> when the
     *         parent is not defined or the index is past the end of its children.
     */
    public Object apply(final TreeResult treeResult) {
        // Index is unboxed to int here, so a null index throws a NullPointerException rather than
        // returning null.
        return treeResult.insert(parent, child, index);
    }

}

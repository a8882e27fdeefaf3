package one.core.callback.result;

import one.core.nodes.OneTypedReference;

/**
 * The node a statement changed, once the server took the change.
 */
public class NodeReferenceResult<T> {

    private final OneTypedReference<T> reference;

    /**
     * The reference is stored as given, without a null check.
     */
    public NodeReferenceResult(final OneTypedReference<T> reference) {
        this.reference = reference;
    }

    public OneTypedReference<T> getReference() {
        return reference;
    }
}

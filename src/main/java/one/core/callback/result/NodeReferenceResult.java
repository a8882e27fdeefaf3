package one.core.callback.result;

import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

/**
 * The node a statement changed, once the server took the change.
 */
public class NodeReferenceResult<T> {

    private final DomainContext domain;
    private final OneTypedReference<T> reference;

    public NodeReferenceResult(final DomainContext domain, final OneTypedReference<T> reference) {
        this.domain = domain;
        this.reference = reference;
    }

    public OneTypedReference<T> getReference() {
        return reference;
    }
}

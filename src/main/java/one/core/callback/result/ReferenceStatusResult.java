package one.core.callback.result;

import one.core.domain.DomainStatus;
import one.core.nodes.OneTypedReference;

/**
 * A change of a watched node, with the watch that noticed it.
 */
public class ReferenceStatusResult {

    private final OneTypedReference<?> reference;
    private final DomainStatus status;

    public ReferenceStatusResult(final OneTypedReference<?> reference, final DomainStatus status) {
        this.reference = reference;
        this.status = status;
    }

    /**
     * Wildcard type, since a watch may report nodes of any type.
     */
    public OneTypedReference<?> getReference() {
        return reference;
    }

    /**
     * The watch that noticed the change; calling stop on it ends the watch.
     */
    public DomainStatus getStatus() {
        return status;
    }
}

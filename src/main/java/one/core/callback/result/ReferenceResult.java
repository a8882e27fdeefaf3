/*
 * Immutable pair of a client and a loaded node's reference; both are set once in the constructor
 * and returned unchanged by the getters.
 */
package one.core.callback.result;

import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

/**
 * A node loaded in a client.
 */
public class ReferenceResult<T> {

    private final DomainContext domain;
    private final OneTypedReference<T> reference;

    public ReferenceResult(final DomainContext domain, final OneTypedReference<T> reference) {
        this.domain = domain;
        this.reference = reference;
    }

    public DomainContext getDomain() {
        return domain;
    }

    public OneTypedReference<T> getReference() {
        return reference;
    }
}

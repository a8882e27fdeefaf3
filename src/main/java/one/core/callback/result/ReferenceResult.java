package one.core.callback.result;

import one.core.domain.DomainContext;

/**
 * A node loaded in a client.
 */
public class ReferenceResult<T> {

    private final DomainContext domain;

    public ReferenceResult(final DomainContext domain) {
        this.domain = domain;
    }

    public DomainContext getDomain() {
        return domain;
    }
}

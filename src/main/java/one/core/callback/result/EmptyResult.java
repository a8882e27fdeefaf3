package one.core.callback.result;

import one.core.domain.DomainContext;

/**
 * Success without a value, in a client.
 */
public class EmptyResult {

    private final DomainContext domain;

    public EmptyResult(final DomainContext domain) {
        this.domain = domain;
    }

    /**
     * The client the action ran in, for further requests there.
     */
    public DomainContext getDomain() {
        return domain;
    }
}

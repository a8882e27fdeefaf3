package one.core.callback.result;

import one.core.domain.DomainContext;

/**
 * A count reported in a client.
 */
public class CountResult {

    private final DomainContext domain;
    private final int count;

    public CountResult(final DomainContext domain, final int count) {
        this.domain = domain;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

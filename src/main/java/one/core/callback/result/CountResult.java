/*
 * Immutable count holder; the domain argument is accepted but never stored.
 */
package one.core.callback.result;

import one.core.domain.DomainContext;

/**
 * A count reported in a client.
 */
public class CountResult {

    private final int count;

    public CountResult(final DomainContext domain, final int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

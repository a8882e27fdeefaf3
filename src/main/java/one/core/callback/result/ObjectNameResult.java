package one.core.callback.result;

import nx.sync.SyncObserver;

import one.core.domain.DomainContext;

/**
 * A refusal (such as missing authorization), with its message.
 */
public class ObjectNameResult {

    private final String name;

    public ObjectNameResult(final DomainContext domain, final SyncObserver observer, final String name) {
        this.name = name;
    }

    /**
     * The message of the refusal; unlike ValueResult, there is no separate code.
     */
    public String getName() {
        return name;
    }
}

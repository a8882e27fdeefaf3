package one.core.api;

import one.core.domain.DomainState;

/**
 * Whether traces are taken, and where failures are reported.
 */
public interface SyncState {

    boolean isConnected();

    /**
     * Its reportFailure prints failures that no callback takes.
     */
    DomainState getState();

}

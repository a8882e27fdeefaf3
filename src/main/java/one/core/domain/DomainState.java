package one.core.domain;

import one.core.OneClient;

/**
 * Reports failures that no callback takes.
 */
public class DomainState {

    private final OneClient client;

    public DomainState(final OneClient client) {
        this.client = client;
    }

    /**
     * Prints the failure of an operation, and where the operation was issued when a trace was
     * taken.
     */
    public void reportFailure(final String operation, final Exception e, final Throwable creationTrace) {
        // The client is printed through its toString.
        System.err.println("Failure in operation [" + operation + "] of client [" + client + "]");
        e.printStackTrace();
        // The trace is optional; without one only the failure itself is printed.
        if (creationTrace != null) {
            creationTrace.printStackTrace();
        }
    }
}

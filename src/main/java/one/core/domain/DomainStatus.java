package one.core.domain;

import one.core.callback.ActionCallback;

/**
 * A running watch of a node.
 */
public interface DomainStatus {

    /**
     * Stops the watch; the callback is told once it is stopped.
     */
    void stop(ActionCallback callback);

}

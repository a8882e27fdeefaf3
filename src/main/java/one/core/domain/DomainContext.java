package one.core.domain;

import one.core.api.CoreOperations;
import one.core.api.NodeApi;

/**
 * A connected client: its node API, its task runner and the client API that made it.
 */
public interface DomainContext {

    NodeApi api();

    /**
     * RequestBase.submit hands its runs to the domain through this.
     */
    void execute(Runnable task);

    CoreOperations getFactory();

}

package one.core;

import io.nextweb.common.SessionConfiguration;

import one.core.domain.DomainContext;

/**
 * The engine behind the client API: connects clients to a server.
 */
public interface OneClient {

    /**
     * The client of this engine, connected on the first call.
     */
    DomainContext getDomain();

    /**
     * A new client, connected as configured.
     */
    DomainContext connect(SessionConfiguration config);

}

package one.core.api.requests.base;

import one.core.domain.DomainContext;

/**
 * The work of one request, carried out for a client.
 */
public interface Operation<T> {

    /**
     * RequestBase.execute passes its own domain here.
     */
    T perform(DomainContext c);

}

package one.core.api.requests.values;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

/**
 * A value as the client API sees it.
 */
public interface ValueWrapper<T> {

    /**
     * Wildcard type: callers who need a node type must cast.
     */
    OneTypedReference<?> toReference();

    /**
     * The value, placed at the address.
     */
    OneValue at(String address);

}

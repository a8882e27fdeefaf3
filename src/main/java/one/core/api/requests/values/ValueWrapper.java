package one.core.api.requests.values;

import one.core.nodes.OneTypedReference;

/**
 * A value as the client API sees it.
 */
public interface ValueWrapper<T> {

    OneTypedReference<?> toReference();

}

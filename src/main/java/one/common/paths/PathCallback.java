package one.common.paths;

import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

/**
 * Receives the node a path leads to, or why it could not be followed.
 */
public abstract class PathCallback {

	public abstract void onSuccess(OneTypedReference<?> result, DomainContext client);

	public abstract void onFailure(Throwable t);

}

package one.common.paths;

import java.util.List;

import one.core.api.CoreOperations;
import one.core.callback.ObjectCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

/**
 * Follows a path of child names down from a node.
 */
public class PathResolver {

	/**
	 * Looks up in the client each named child in turn, the child "a" of "x" being at "x/a", and
	 * gives the last one to the callback. A child that is not defined fails the walk when strict;
	 * otherwise the walk goes on from the child's address.
	 */
	public static void resolve(final OneTypedReference<?> from, final List<String> childNames,
			final DomainContext client, final boolean strict, final PathCallback callback) {
		if (childNames.isEmpty()) {
			callback.onSuccess(from, client);
			return;
		}
		final CoreOperations core = client.getFactory();
		// The child's id is the parent's id, then "/" and the name: from "x" with names [a, b],
		// the walk looks up "x/a" and then "x/a/b".
		final OneTypedReference<?> child = core.resolveReference(from.getId() + "/"
				+ childNames.get(0));
		// rest is a view of childNames, so the caller must not change that list until the callback
		// has been called.
		final List<String> rest = childNames.subList(1, childNames.size());
		core.findByPath(child.getId()).withDomain(client).accept(new ObjectCallback() {

			@Override
			public void onSuccess(final ReferenceResult<Object> result) {
				resolve(child, rest, client, strict, callback);
			}

			@Override
			public void onUndefined(final SingleReferenceResult result) {
				if (strict) {
					callback.onFailure(new IllegalStateException("Node in path is not defined: ["
							+ child.getId() + "]"));
					return;
				}
				// When not strict, the walk goes on from the child's reference even though nothing
				// is defined there.
				resolve(child, rest, client, strict, callback);
			}

			@Override
			public void onError(final ObjectNameResult result) {
				// The failure carries only the result's name as its message.
				callback.onFailure(new IllegalStateException(result.getName()));
			}

			@Override
			public void onFailure(final Throwable t) {
				callback.onFailure(t);
			}
		});
	}

}

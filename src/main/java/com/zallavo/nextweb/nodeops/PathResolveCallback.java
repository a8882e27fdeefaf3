/*
 * Completes a multi-segment path append: after PathResolver has walked the intermediate segments,
 * onSuccess appends the value under the node it reached, using only the last segment as a relative
 * address. Failures go to the callback as wrapped exceptions.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Link;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.common.paths.PathCallback;
import one.core.api.CoreOperations;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class PathResolveCallback extends PathCallback {

	final PathTask owner;
	private final Callback callback;
	private final boolean replace;
	private final Object value;
	private final boolean force;
	private final int depth;
	private final boolean silent;
	private final CoreOperations session;
	private final String[] pathSegments;

	PathResolveCallback(PathTask owner, Callback callback, boolean replace,
			Object value, boolean force, int depth, boolean silent,
			CoreOperations session, String[] pathSegments) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.replace = replace;
		this.value = value;
		this.force = force;
		this.depth = depth;
		this.silent = silent;
		this.session = session;
		this.pathSegments = pathSegments;
	}

	/**
	 * Errors from path resolution are wrapped with this callback as origin.
	 */
	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(Fn.exception(this, t));
	}

	@Override
	public void onSuccess(OneTypedReference<?> result, DomainContext c) {

		// The target keeps the secret of the node the path starts from, as in PathTask's
		// single-segment branch.
		Link targetNode = NodeAccessHelper.getOnedbSession(
				owner.owner.owner.owner.app).node(result.getId(), owner.node.getSecret());

		// replace picks appendReplacing over append; all other options pass through unchanged.
		if (!replace) {

			// Example: for segments [., a, b, c] the resolved node is the one at a/b and the
			// address passed is ./c.
			owner.owner.owner.owner.append(value, force, depth, silent,
					callback, targetNode, session, "./"
							+ pathSegments[pathSegments.length - 1]);

		} else {

			owner.owner.owner.owner.appendReplacing(value, force, depth, silent,
					callback, targetNode, session, "./"
							+ pathSegments[pathSegments.length - 1]);

		}
	}

}

/*
 * Runnable that appends a value under a node at a path. A null path becomes "./" plus an address
 * derived from the value, and the path is split on slashes. Longer paths are first resolved
 * through PathResolveCallback, while single-segment paths go straight to append or
 * appendReplacing.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import java.util.Arrays;
import java.util.List;

import one.common.paths.PathResolver;
import one.core.api.CoreOperations;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class PathTask implements Runnable {

	final PathAppendRequest owner;
	private final String path;
	private final Object value;
	final Node node;
	private final boolean replace;
	private final boolean silent;
	private final boolean force;
	private final int depth;

	private final Callback callback;

	PathTask(final PathAppendRequest owner, String path, Object value, Node node,
			boolean replace, boolean force, int depth, boolean silent,
			Callback c) {
		super();
		this.owner = owner;
		this.path = path;
		this.value = value;
		this.node = node;
		this.replace = replace;
		this.force = force;
		this.depth = depth;
		this.silent = silent;
		this.callback = c;
	}

	@Override
	public void run() {
		final CoreOperations session = NodeAccessHelper
				.getCoreOperations(owner.owner.owner.app);

		String thePath = path;
		// Example: with no path and a derived address of x, the path becomes ./x.
		if (thePath == null) {

			String resolvedValue = owner.owner.owner.deriveAddress(value, node,
					session);
			thePath = "./" + resolvedValue;
		}

		String[] pathSegments = thePath.split("/");

		// Example: ./a/b/c splits into [., a, b, c]; length 4 exceeds 2, so a and b are resolved
		// and c is left for PathResolveCallback. ./x splits into [., x], length 2, and takes the
		// direct branch.
		if (pathSegments.length > 2) {

			// path attachments

			// more than two segments are required when longer paths
			// are to be processed

			List<String> s = Arrays.asList(pathSegments).subList(1,
					pathSegments.length - 1);

			PathResolver.resolve(session.resolveReference(node.getUri()), s,
					NodeAccessHelper.getClient(owner.owner.owner.app), false,

					new PathResolveCallback(this, callback, replace, value,
							force, depth, silent, session, pathSegments));

		} else {

			// single segment path attachments

			Link n = NodeAccessHelper.getOnedbSession(owner.owner.owner.app)
					.node(node.getUri(), node.getSecret());

			// The full path, such as ./x, is passed as the address, and the link keeps the node's
			// secret.
			if (!replace) {

				owner.owner.owner.append(value, force, depth, silent,
						callback, n, session, thePath);

			} else {

				owner.owner.owner.appendReplacing(value, force, depth, silent,
						callback, n, session, thePath);
			}
		}
	}

}

package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Receives the app's node and runs the append as a PathTask on the client.
 */
class PathAppendRequest implements Closure<Node> {

	final PathAppendDeferred owner;
	private final Object value;
	private final String path;
	private final boolean replace;
	private final boolean force;
	private final int depth;
	private final boolean silent;
	private final Callback callback;

	PathAppendRequest(PathAppendDeferred owner, Object value, String path, boolean replace,
			boolean force, int depth, boolean silent, Callback callback) {
		super();
		this.owner = owner;
		this.value = value;
		this.path = path;
		this.replace = replace;
		this.force = force;
		this.depth = depth;
		this.silent = silent;
		this.callback = callback;
	}

	@Override
	public void apply(final Node node) {
		NodeAccessHelper.getClient(owner.owner.app).execute(new PathTask(this, path, value, node,
				replace, force, depth, silent, callback));
	}

}

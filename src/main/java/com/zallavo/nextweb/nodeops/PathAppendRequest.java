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
	private final Callback callback;

	PathAppendRequest(PathAppendDeferred owner, Callback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void apply(final Node node) {
		// The append runs as a separate client task, not inside the load's callback. All flags are
		// passed through unchanged.
		NodeAccessHelper.getClient(owner.owner.app).execute(new PathTask(this, owner.path, owner.value,
				node, owner.replace, owner.force, owner.depth, owner.silent, callback));
	}

}

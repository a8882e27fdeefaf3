/*
 * Deferred behind appendAt that keeps every argument for later. When requested, it first drops its
 * own promise from the app's pending tracker and then loads the app's node. A successful load goes
 * on to PathAppendRequest; any other outcome reaches the caller's callback directly.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Loads the app's node and hands it to PathAppendRequest, which adds the value at the path.
 */
class PathAppendDeferred implements Deferred<Node> {

	final NodeStorePlugin owner;
	final Object value;
	final String path;
	final boolean replace;
	final boolean force;
	final int depth;
	final boolean silent;

	PathAppendDeferred(NodeStorePlugin owner, Object value, String path, boolean replace,
			boolean force, int depth, boolean silent) {
		super();
		this.owner = owner;
		this.value = value;
		this.path = path;
		this.replace = replace;
		this.force = force;
		this.depth = depth;
		this.silent = silent;
	}

	@Override
	public void get(Callback<Node> callback) {
		// The tracker matches promises by identity of their deferred, so this must be the same
		// instance that track wrapped; doing it first means the promise leaves the list even if
		// loading fails.
		NodeAccessHelper.getOnedbSession(owner.app).getOperationTracker().onDeferredCalled(this);
		owner.app.get(CallbackFactory.embeddedCallback(owner.app.getExceptionManager(), callback,
				new PathAppendRequest(this, callback)));
	}

}

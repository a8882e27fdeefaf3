/*
 * Deferred for creating or attaching a node: get registers itself with the operation tracker and
 * queues an EmbeddedGetTask on the client, which carries the entity and the replace, silent and
 * depth options on to NodeAttachClosure.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Entity;
import io.nextweb.Node;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class DeferredNodeCreation implements Deferred<Node> {

	final NodeStorePlugin owner;
	private final Entity entity;
	private final boolean replace;
	private final boolean silent;
	private final int depth;

	DeferredNodeCreation(NodeStorePlugin owner, Entity entity,
			boolean replace, boolean silent, int depth) {
		super();
		this.owner = owner;
		this.entity = entity;
		this.replace = replace;
		this.silent = silent;
		this.depth = depth;
	}

	@Override
	public void get(Callback<Node> callback) {

		NodeAccessHelper.getOnedbSession(owner.app).getOperationTracker()
				.onDeferredCalled(this);

		// The work runs as a task on the client rather than inline, and the caller's callback
		// travels with it.
		NodeAccessHelper.getClient(owner.app).execute(
				new EmbeddedGetTask(this, callback,entity, replace,
						silent, depth));
	}

}

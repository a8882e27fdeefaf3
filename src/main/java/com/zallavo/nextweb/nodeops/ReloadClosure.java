/*
 * Receives the node the app resolves to during a reload and queues a ReloadTask for it on the
 * client, carrying the requested depth and the caller's callback.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class ReloadClosure implements Closure {

	final ReloadDeferred owner;
	private final int depth;
	private final Callback callback;

	ReloadClosure(ReloadDeferred owner, int depth, Callback callback) {
		super();
		this.owner = owner;
		this.depth = depth;
		this.callback = callback;
	}

	public void onNodeResolved(Node node) {

		NodeAccessHelper.getClient(owner.owner.app).execute(new ReloadTask(this,depth,node,callback));
	}

	@Override
	public void apply(Object arg0) {
		onNodeResolved((Node) arg0);
	}

	

}

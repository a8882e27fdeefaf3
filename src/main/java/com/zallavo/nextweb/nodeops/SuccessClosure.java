/*
 * Closure for the reload flow. apply casts its argument to Success, so any other type throws
 * ClassCastException. The app is reached through three owner links, and the ReloadTask receives
 * the stored owner, depth, node and callback.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;
import de.mxro.fn.Success;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * On success, submits a ReloadTask to the client. The success value itself is not used.
 */
class SuccessClosure implements Closure{

	private final ReloadClosure owner;
	private final int depth;
	private final Node node;
	private final Callback callback;

	SuccessClosure(ReloadClosure owner, int depth, Node node,
			Callback callback) {
		super();
		this.owner = owner;
		this.depth = depth;
		this.node = node;
		this.callback = callback;
	}

	public void subscribeOnSuccess(Success s) {
		NodeAccessHelper.getClient(owner.owner.owner.app).execute(new ReloadTask(owner, depth, node, callback));
	}

	@Override
	public void apply(Object x) {
		subscribeOnSuccess((Success) x);
	}
	
}

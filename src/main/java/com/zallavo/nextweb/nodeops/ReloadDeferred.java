/*
 * Deferred behind NodeReloader's queries: get records the call with the operation tracker, then
 * asks the app for its node and passes it to a ReloadClosure holding the depth and callback.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class ReloadDeferred implements Deferred<Node> {

	final NodeReloader owner;
	private final int depth;

	ReloadDeferred(NodeReloader owner, int depth) {
		super();
		this.owner = owner;
		this.depth = depth;
	}
	
	@Override
	public void get(final Callback<Node> callback) {
		
		NodeAccessHelper.getOnedbSession(owner.app)
		.getOperationTracker().onDeferredCalled(this);
		
		owner.app.get(CallbackFactory.embeddedCallback(owner.app.getExceptionManager(), callback, new ReloadClosure(this,depth,callback)));
	}
}

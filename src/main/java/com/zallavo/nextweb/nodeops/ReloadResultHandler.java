/*
 * Translates the outcome of a reload lookup into Nextweb callback results: found objects become
 * nodes, missing ones become undefined, errors become unauthorized, and thrown failures become
 * wrapped exceptions.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.callback.ObjectCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class ReloadResultHandler extends ObjectCallback {

	final ReloadTask owner;
	private final Callback callback;
	private final Node node;

	ReloadResultHandler(ReloadTask owner, Callback callback, Node node) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.node = node;
	}

	@Override
	public void onSuccess(ReferenceResult<Object> result) {
		
		// The fresh node is built from the returned reference but keeps the secret of the node
		// being reloaded; owner.owner.owner.owner reaches the NodeReloader holding the app.
		callback.onSuccess(this.owner.owner.owner.owner.app.getInternalSession().getFactory()
		.createNode(this.owner.owner.owner.owner.app.getInternalSession(),
				this.owner.owner.owner.owner.app.getExceptionManager(), result.getReference(), this.node.getSecret()));

	}
	
	@Override
	public void onUndefined(SingleReferenceResult result) {
		
		// Reports the URI of the node that was asked for.
		callback.onUndefined(NodeAccessHelper.undefined(this,node.getUri()));
		
	}
	
	@Override
	public void onError(ObjectNameResult result) {
		callback.onUnauthorized(NodeAccessHelper.unauthorized(this, result));
		
	}
	
	
	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(Fn.exception(this, t));
	}


}

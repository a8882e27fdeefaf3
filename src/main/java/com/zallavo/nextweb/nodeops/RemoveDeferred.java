/*
 * Deferred behind EntityRemover's promises: get records the call with the operation tracker, then
 * asks the app for its node and passes it, with the entity, callback and safe flag, to a
 * RemoveClosure.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Success;

import io.nextweb.Entity;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class RemoveDeferred implements Deferred<Success> {

	final EntityRemover owner;
	private final Entity entity;
	/**
	 * true for removeSafe, false for remove.
	 */
	private final boolean safe;

	RemoveDeferred(EntityRemover owner, Entity entity, boolean safe) {
		super();
		this.owner = owner;
		this.entity = entity;
		this.safe = safe;
	}
	
	@Override
	public void get(Callback<Success> callback) {
		
		NodeAccessHelper.getOnedbSession(owner.app)
		.getOperationTracker().onDeferredCalled(this);
		
		owner.app.get(CallbackFactory.embeddedCallback(owner.app.getExceptionManager(), callback, new RemoveClosure(this,entity,callback,safe)));
	}

}

/*
 * Remove operations plugin: remove and removeSafe both build a RemoveDeferred and differ only in
 * the safe flag. The deferred is wrapped in a promise from the engine's factory, and that promise
 * is registered with the session's operation tracker before it is returned.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Success;

import io.nextweb.Entity;
import io.nextweb.promise.NextwebPromise;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import com.zallavo.nextweb.plugins.RemoveOperations;

public class EntityRemover implements RemoveOperations {

	/**
	 * Set through injectObject or setApp; removeEntity dereferences it, so it must be set before
	 * any removal.
	 */
	NextwebApp app;

	@Override
	public NextwebPromise<Success> remove(Entity whichEntity) {
		
		return removeEntity(whichEntity, false);
	}


	@Override
	public NextwebPromise<Success> removeSafe(Entity e) {
		
		return removeEntity(e, true);
		 
	}
	
	private NextwebPromise<Success> removeEntity(Entity e, boolean safe) {
		final RemoveDeferred d = new RemoveDeferred(this, e, safe);
		NextwebPromise<Success> query = NodeAccessHelper
				.getOnedbSession(app).getEngine().getFactory()
				.createResult(app.getExceptionManager(),
						NodeAccessHelper.getOnedbSession(app), d);

		NodeAccessHelper.getOnedbSession(app).getOperationTracker().onPromiseCreated(query);

		return query;
	}

	@Override
	public void injectObject(final Object object) {

		this.setApp((NextwebApp) object);
	}

	public void setApp(NextwebApp app) {
		this.app = app;
		
	}

}

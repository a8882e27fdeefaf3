/*
 * Deferred work behind VersionClearer.clearVersions: when get is called it records the call with
 * the session's operation tracker, then asks the app for its node and hands the result to
 * ClearVersionsClosure with the number of versions to keep.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class ClearVersionsDeferred implements Deferred<Integer> {
	
	final VersionClearer owner;
	private final int keepVersions;

	ClearVersionsDeferred(VersionClearer owner, int keepVersions) {
		super();
		this.owner = owner;
		this.keepVersions = keepVersions;
	}
	
	@Override
	public void get(Callback<Integer> callback) {
		
		NodeAccessHelper.getOnedbSession(owner.app)
		.getOperationTracker().onDeferredCalled(this);
		
		owner.app.get(CallbackFactory.embeddedCallback(owner.app.getExceptionManager(), callback,new ClearVersionsClosure(this,keepVersions,callback)));
	}
}

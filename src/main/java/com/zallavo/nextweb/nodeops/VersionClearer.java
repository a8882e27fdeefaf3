/*
 * Version operations plugin: clearVersions wraps a ClearVersionsDeferred for the given keep count
 * in an engine promise, registers it with the operation tracker and returns it wrapped in an
 * IntegerResult.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.engine.fn.IntegerResult;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.NextwebPromise;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import com.zallavo.nextweb.plugins.VersionOperations;

public class VersionClearer implements VersionOperations {

	/**
	 * Must be injected before clearVersions, which dereferences it.
	 */
	NextwebApp app;

	@Override
	public IntegerResult clearVersions(int keepVersions) {

		Deferred<Integer> d = new ClearVersionsDeferred(this, keepVersions);
		NextwebPromise<Integer> promise = NodeAccessHelper.getEngine(app)
				.getFactory().createResult(app.getExceptionManager(),
						NodeAccessHelper.getOnedbSession(app), d);

		NodeAccessHelper.getOnedbSession(app).getOperationTracker().onPromiseCreated(promise);

		return new IntegerResult(this.app.getExceptionManager(), app.getSession(), promise);
	}

	@Override
	public void injectObject(Object object) {
		setApp((NextwebApp) object);

	}

	public void setApp(NextwebApp app) {
		this.app = app;

	}

}

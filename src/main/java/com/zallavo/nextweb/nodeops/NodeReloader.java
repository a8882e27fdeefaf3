/*
 * Reload operations plugin: each reload call builds a ReloadDeferred for the requested depth,
 * wraps it in a query from the app's internal session factory and registers the query with the
 * operation tracker.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Query;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.ReloadPromise;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import com.zallavo.nextweb.plugins.ReloadOperations;

public class NodeReloader implements ReloadOperations {

	NextwebApp app;

	public void setApp(NextwebApp context) {
		this.app = context;
	}
	
	
	
	private Query requestReload(int depth) {
		
		ReloadDeferred d = new ReloadDeferred(this, depth);
		ReloadPromise query = app.getInternalSession().getFactory().createQuery(app.getInternalSession(),
				app.getExceptionManager(), d);

		NodeAccessHelper.getOnedbSession(this.app).getOperationTracker().onPromiseCreated(query);
		
		return query;
	}

	@Override
	public Query reload() {
		
		// -1 requests the default; ReloadTask turns any depth of zero or less into index 0.
		return requestReload(-1);
	}
	
	@Override
	public Query reload(int reloadDepth) {
		
		return requestReload(reloadDepth);
		
	}
	
	@Override
	public void injectObject(Object o) {
		this.setApp((NextwebApp) o);

	}

}

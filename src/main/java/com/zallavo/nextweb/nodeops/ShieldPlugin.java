/*
 * Shield feature plugin. shield wraps a new ShieldDeferred in a promise created by the root node's
 * factory, adds that promise to the runtime promise registry and returns it as a Query. The
 * context must be set, directly or through injectObject, before shield is called.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Query;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.ReloadPromise;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import com.zallavo.nextweb.plugins.ShieldFeature;

public class ShieldPlugin implements ShieldFeature {
	
	NextwebApp context;
	
	public void setContext(NextwebApp context) {
		this.context = context;
	}

	@Override
	public Query shield() {
		
		ShieldDeferred op = new ShieldDeferred(this);

		final ReloadPromise promise = context.getRootNode().getFactory().createShield(context.getRootNode(),
				context.getExceptionManager(), op);
		
		
		NodeAccessHelper.getRuntimeContext(context).getPromiseRegistry().add(promise);
		return promise;
	}

	@Override
	public void injectObject(Object object) {
		
		setContext((NextwebApp) object);
		
	}

}

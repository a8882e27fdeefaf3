/*
 * Deferred behind ActiveMonitor.stop. When resolved, it schedules a SuccessNotifyTask on the app
 * executor with the caller's callback, so the callback is handled by that task on the executor.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Success;

import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class StopMonitorDeferred implements Deferred<Success> {

	StopMonitorDeferred(ActiveMonitor monitor) {
		super();
		this.monitor = monitor;
	}

	final ActiveMonitor monitor;
	
	@Override
	public void get(final Callback<Success> callback) {
		
		NodeAccessHelper.getExecutor(monitor.plugin.context).execute(new SuccessNotifyTask(this, callback));
		
	}
	
	

}

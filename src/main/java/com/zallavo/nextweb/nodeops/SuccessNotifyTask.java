/*
 * Runnable that stops the domain monitor held by its StopMonitorDeferred's monitor and reports the
 * outcome through SuccessCallbackHandler.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.promise.callbacks.Callback;

class SuccessNotifyTask implements Runnable {

	final StopMonitorDeferred owner;
	private final Callback callback;

	SuccessNotifyTask(StopMonitorDeferred owner, Callback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		this.owner.monitor.domainMonitor.stop(new SuccessCallbackHandler(this,callback));		
	}

}

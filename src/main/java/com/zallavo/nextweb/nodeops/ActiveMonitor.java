/*
 * Handle for a running node watch that can be stopped. stop wraps a StopMonitorDeferred in a
 * promise built from the plugin's app context. It subscribes a no-op closure to that promise, then
 * commits the session with another no-op closure, and returns the promise.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Success;

import io.nextweb.common.Monitor;
import io.nextweb.promise.NextwebPromise;

import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.domain.DomainStatus;

final class ActiveMonitor implements Monitor {

	final DomainStatus domainMonitor;
	final MonitorPlugin plugin;
	

	ActiveMonitor(MonitorPlugin plugin, DomainStatus domainMonitor) {
		super();
		this.plugin = plugin;
		this.domainMonitor = domainMonitor;
	}

	@Override
	public NextwebPromise<Success> stop() {
		
		StopMonitorDeferred op = new StopMonitorDeferred(this);

		NextwebPromise<Success> p = NodeAccessHelper.getPromises(plugin.context).getFactory()
				.createResult(plugin.context.getExceptionManager(), plugin.context.getSession(), op);
		
		// The promise is subscribed here, before the session commit, so the stop deferred is
		// requested even if the caller never reads the returned promise.
		p.get(new NoOpSuccessClosure(this));
		
		plugin.context.getSession().commit().get(new NoOpSuccessClosure(this));
		
		return p;
	}

}

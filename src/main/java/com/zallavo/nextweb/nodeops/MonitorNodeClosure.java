/*
 * Closure that receives the reloaded node from MonitorDeferred and schedules a RegisterMonitorTask
 * on the app executor, passing along the shared monitor config and the caller's callback.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class MonitorNodeClosure implements Closure
{

	final MonitorDeferred deferred;


	MonitorNodeClosure(MonitorDeferred deferred,
			NodeMonitorConfig options, Callback callback) {
		super();
		this.deferred = deferred;
		this.options = options;
		this.callback = callback;
	}
	private final NodeMonitorConfig options;
	private final Callback callback;

	public void onNode(final Node node) {

		NodeAccessHelper.getExecutor(deferred.plugin.context).execute(new RegisterMonitorTask(this, options, node, callback));

	}

	@Override
	public void apply(Object x)
	{
		// The raw Closure argument is cast to Node, so any other type throws ClassCastException.
		onNode((Node) x);
	}
}

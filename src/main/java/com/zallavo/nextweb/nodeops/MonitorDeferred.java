/*
 * Deferred that starts monitoring. When resolved, it unregisters itself from the runtime promise
 * registry and reloads the app's node one level deeper than the configured depth. It then passes
 * the node to a MonitorNodeClosure together with the config and the caller's callback.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.common.Monitor;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class MonitorDeferred implements Deferred<Monitor>{

	final MonitorPlugin plugin;
	private final NodeMonitorConfig options;

	MonitorDeferred(MonitorPlugin plugin, NodeMonitorConfig options) {
		super();
		this.plugin = plugin;
		this.options = options;
	}
	
	@Override
	public void get(Callback<Monitor> callback) {
		
		NodeAccessHelper.getRuntimeContext(plugin.context).getPromiseRegistry().remove(this);
		
		// The reload depth is the configured depth plus one, so the default depth 0 reloads with
		// 1.
		plugin.context.reload( options.getDepth() +1).get(CallbackFactory.embeddedCallback(plugin.context.getExceptionManager(), callback, new MonitorNodeClosure(this, options, callback)));
		
	}
	
	
	
}

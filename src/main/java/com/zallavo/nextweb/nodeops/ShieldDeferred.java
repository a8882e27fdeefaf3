/*
 * Deferred for the shield feature. When resolved, it removes itself from the runtime promise
 * registry and fetches the app's node. It then hands the node to a ShieldNodeClosure that carries
 * the caller's callback.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Retrieves a node based on the reference the node wraps. 
 *
 */
class ShieldDeferred implements Deferred<Node> {
	
	final ShieldPlugin plugin;
	
	ShieldDeferred(ShieldPlugin plugin) {
		super();
		this.plugin = plugin;
	}

	@Override
	public void get(Callback<Node> callback) {
		
		NodeAccessHelper.getRuntimeContext(plugin.context).getPromiseRegistry().remove(this);
		
		// Fetch results go through an embedded callback built with the app's exception manager.
		plugin.context.get(CallbackFactory.embeddedCallback(plugin.context.getExceptionManager(), callback, new ShieldNodeClosure(this, callback)));
		
		
	}
	
	
	
	

	
}

/*
 * Deferred that fetches the plugin's node from the app context. The fetch result goes through an
 * embedded callback that pairs the caller's callback with a RunSafeClosure, which receives the
 * node and the stored value.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

class GetNodeDeferred implements Deferred<Node> {

	final GetNodePlugin plugin;
	private final Object value;

	GetNodeDeferred(GetNodePlugin plugin, Object value) {
		super();
		this.plugin = plugin;
		this.value = value;
	}
	
	@Override
	public void get(final Callback<Node> opCallback) {
		
		plugin.context.get(CallbackFactory.embeddedCallback(plugin.context.getExceptionManager(), opCallback, new RunSafeClosure(this, value, opCallback)));
		
		
	}

}

/*
 * Deferred behind setValueSafe: each call to get loads the app's node again, and only a successful
 * load goes on to SetValueClosure with the value and the same callback. Every other outcome
 * reaches the callback directly.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

/**
 * Loads the app's node and hands it to SetValueClosure, which writes the value.
 */
class SetValueDeferred implements Deferred<Node> {

	final GetNodePlugin plugin;
	private final Object value;

	SetValueDeferred(GetNodePlugin plugin, Object value) {
		super();
		this.plugin = plugin;
		this.value = value;
	}

	@Override
	public void get(final Callback<Node> callback) {
		plugin.context.get(CallbackFactory.embeddedCallback(plugin.context.getExceptionManager(),
				callback, new SetValueClosure(this, value, callback)));
	}

}

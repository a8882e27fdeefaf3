/*
 * Runnable queued by DeferredNodeCreation: it asks the app for its node and gives the result to a
 * NodeAttachClosure built from the stored entity and options, with the caller's callback and the
 * app's exception manager alongside.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Entity;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.callbacks.Callback;

class EmbeddedGetTask implements Runnable {

	final DeferredNodeCreation owner;
	private final Callback callback;
	private final Entity entity;
	private final boolean replace;
	private final boolean silent;
	private final int depth;

	EmbeddedGetTask(DeferredNodeCreation owner, Callback callback,Entity entity,
			boolean replace, boolean silent, int depth) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.entity = entity;
		this.replace = replace;
		this.silent = silent;
		this.depth = depth;
	}

	@Override
	public void run() {

		@SuppressWarnings("rawtypes")
		Closure c = new NodeAttachClosure(this,entity, replace,
				silent, depth,callback);
		
		// owner.owner reaches the NodeStorePlugin that holds the app.
		owner.owner.app.get(CallbackFactory.embeddedCallback(owner.owner.app
				.getExceptionManager(), callback, c
				));
	}

}

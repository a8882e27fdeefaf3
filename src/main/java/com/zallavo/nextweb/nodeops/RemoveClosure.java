/*
 * Middle step of a removal: given the app's node, it finds the target URI, straight from a Link or
 * by loading the entity through RemoveTargetClosure. removeAt then runs a RemoveOperationsTask
 * through the engine with the safe flag.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Entity;
import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class RemoveClosure implements Closure {

	final RemoveDeferred owner;
	private final Entity entity;
	private final Callback callback;
	private final boolean safe;

	RemoveClosure(RemoveDeferred owner, Entity entity, Callback callback, boolean safe) {
		super();
		this.owner = owner;
		this.entity = entity;
		this.callback = callback;
		this.safe = safe;
	}

	public void onNodeFound(Node node) {
		
		if (entity instanceof Link) {
			removeAt(node, ((Link) entity).getUri());
			return;
		}

		// The load's result arrives in RemoveTargetClosure, which calls removeAt back with the
		// loaded entity's URI.
		entity.get(
				CallbackFactory.embeddedCallback(owner.owner.app.getExceptionManager(), callback, 
				new RemoveTargetClosure(this,node))
		);
	}

	void removeAt(Node node, String targetUri) {

		NodeAccessHelper.getEngine(owner.owner.app)
				.runSafe(NodeAccessHelper.getOnedbSession(owner.owner.app),
						new RemoveOperationsTask(this, node, targetUri,
								callback, safe));

	}

	@Override
	public void apply(Object arg0) {
		onNodeFound((Node) arg0);
	}

}

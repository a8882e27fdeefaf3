/*
 * Closure that receives the fetched node for a shield request and schedules a ShieldTask on the
 * app executor with the node and the caller's callback. apply casts its argument to Node, so any
 * other type throws ClassCastException.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class ShieldNodeClosure implements Closure
{

	final ShieldDeferred deferred;


	ShieldNodeClosure(ShieldDeferred deferred, Callback callback) {
		super();
		this.deferred = deferred;
		this.callback = callback;
	}
	private final Callback callback;


	public void onNode(final Node node) {

		NodeAccessHelper.getExecutor(deferred.plugin.context).execute(new ShieldTask(this, node, callback));

	}

	@Override
	public void apply(Object x)
	{
		onNode((Node) x);
	}
}

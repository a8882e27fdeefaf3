/*
 * Closure that receives the fetched node in the get-node flow. It hands a WriteValueTask, built
 * with that node, the stored value and the caller's callback, to the promises helper's runSafe
 * together with the runtime context. apply casts its argument to Node.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class RunSafeClosure implements Closure {

	final GetNodeDeferred deferred;
	private final Object value;
	private final Callback opCallback;

	RunSafeClosure(GetNodeDeferred deferred, Object value,
			Callback opCallback) {
		super();
		this.deferred = deferred;
		this.value = value;
		this.opCallback = opCallback;
	}

	public void onNode(final Node node) {


		NodeAccessHelper.getPromises(deferred.plugin.context).runSafe(NodeAccessHelper.getRuntimeContext(deferred.plugin.context), new WriteValueTask(this, node, value, opCallback));
	}

	@Override
	public void apply(Object x) {
		onNode((Node) x);
	}
}

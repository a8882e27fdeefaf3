/*
 * Runnable that writes a value to a node through core operations. It resolves the node's reference
 * and wraps the value when the node currently resolves to a value. It then passes the result to
 * createRealm, whose outcome is delivered on the app executor to a SetValueCallback.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.api.CoreOperations;

class SetValueTask implements Runnable
{

	final SetValueClosure closure;


	SetValueTask(SetValueClosure closure, Node node,
			Object value, Callback callback) {
		super();
		this.closure = closure;
		this.node = node;
		this.value = value;
		this.callback = callback;
	}
	private final Node node;
	private final Object value;
	private final Callback callback;

	

	@Override
	public void run() {

		CoreOperations core =
				
				NodeAccessHelper.getCore(closure.outer.plugin.context);

		final OneTypedReference ref = core.resolveReference(node.getUri());

		final Object val;

		// value nodes get the new value wrapped at the node's address
		if (core.nodeOf(ref).resolveValue(NodeAccessHelper.getRuntimeContext(closure.outer.plugin.context).getDomain()) instanceof OneValue) {
			val = core.asValue(value).at(node.getUri());
		} else {
			val = value;
		}

		// The callback is resolved on the app executor, so SetValueCallback runs there and not on
		// the thread that runs this task.
		core.createRealm(ref).withValue(val)
				.resolveCallback(NodeAccessHelper.getExecutor(closure.outer.plugin.context))
				.accept(new SetValueCallback(this, callback, core, ref, node));
	}
}

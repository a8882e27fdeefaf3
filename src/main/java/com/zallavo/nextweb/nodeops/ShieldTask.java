/*
 * Runnable that looks up a node by its URI path through core operations, using the node's secret
 * as the name and 0 as the index. Its results are delivered on the app executor to a
 * ShieldListener that carries the node and the caller's callback.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.api.CoreOperations;

class ShieldTask implements Runnable
{

	final ShieldNodeClosure closure;


	ShieldTask(ShieldNodeClosure closure, Node node, Callback callback) {
		super();
		this.closure = closure;
		this.node = node;
		this.callback = callback;
	}
	private final Node node;
	private final Callback callback;

	@Override
	public void run() {
		
		CoreOperations core = NodeAccessHelper.getCore(closure.deferred.plugin.context);

		core.findByPath(node.getUri()).withName(node.getSecret()).withIndex(0).enable().withDomain(
				
				NodeAccessHelper.getExecutor(closure.deferred.plugin.context)).accept(new ShieldListener(this, node, callback));

	}
}

/*
 * Runnable that performs the reload lookup: it finds the node by its URI, using its secret as name
 * and a depth index, and hands the outcome to ReloadResultHandler.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.CoreOperations;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class ReloadTask implements Runnable {

	final ReloadClosure owner;
	private final int depth;
	private final Node node;
	private final Callback callback;
	
	ReloadTask(ReloadClosure owner, int depth, Node node, Callback callback) {
		super();
		this.owner = owner;
		this.depth = depth;
		this.node = node;
		this.callback = callback;
	}

	@Override
	public void run() {

		CoreOperations session = NodeAccessHelper
				.getCoreOperations(owner.owner.owner.app);
		
		// Negative or zero depths become 0: reload() passes -1 and uses index 0, while reload(3)
		// uses 3.
		int d = depth>0 ? depth : 0;

		session.findByPath(node.getUri())
				.withName(node.getSecret()).withIndex(d)
				.withDomain(NodeAccessHelper.getClient(owner.owner.owner.app))
				.accept(new ReloadResultHandler(this,callback,node));
	}

}

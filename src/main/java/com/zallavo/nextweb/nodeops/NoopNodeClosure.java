/*
 * Closure that accepts a node and does nothing with it; apply casts its argument to Node, so any
 * other type throws ClassCastException.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;

class NoopNodeClosure implements Closure {

	final GetNodePlugin plugin;

	NoopNodeClosure(GetNodePlugin plugin) {
		super();
		this.plugin = plugin;
	}

	public void onNode(Node node) {
		// nothing to do with the node
	}

	@Override
	public void apply(Object x) {
		onNode((Node) x);
	}
}

/*
 * Receives the loaded removal target and passes its URI, with the node found earlier, to
 * RemoveClosure.removeAt.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;

class RemoveTargetClosure implements Closure {
	
	final RemoveClosure owner;
	private final Node node;

	RemoveTargetClosure(RemoveClosure owner, Node node) {
		super();
		this.owner = owner;
		this.node = node;
	}

	public void onUriResolved(Node target) {
		
		owner.removeAt(node, target.getUri());
	}

	@Override
	public void apply(Object arg0) {
		onUriResolved((Node) arg0);
	}

}

/*
 * Receives the loaded target entity and passes its URI, together with the node loaded earlier, to
 * the owning NodeAttachClosure's attachNode.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;

class AttachTargetClosure implements Closure {

	final NodeAttachClosure owner;
	private final Node n;

	AttachTargetClosure(NodeAttachClosure owner, Node n) {
		super();
		this.owner = owner;
		this.n = n;
	}
	
	public void onTargetLoaded(Node target) {
		
		owner.attachNode(n, target.getUri());
		
	}

	@Override
	public void apply(Object arg0) {
		onTargetLoaded((Node) arg0);
	}

}

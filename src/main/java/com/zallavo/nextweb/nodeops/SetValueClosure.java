/*
 * Closure that receives the fetched node for a set-value request and schedules a SetValueTask on
 * the app executor with that node, the new value and the caller's callback. apply casts its
 * argument to Node, so any other type throws ClassCastException.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class SetValueClosure implements Closure {

	final SetValueDeferred outer;
	private final Object value;
	private final Callback callback;

	SetValueClosure(SetValueDeferred outer, Object value, Callback callback) {
		super();
		this.outer = outer;
		this.value = value;
		this.callback = callback;
	}

	public void onNode(final Node node) {

		NodeAccessHelper.getExecutor(outer.plugin.context).execute(new SetValueTask(this, node, value, callback));
	}

	@Override
	public void apply(Object x) {
		onNode((Node) x);
	}

}

/*
 * Core result callback for a write started by SetValueTask. A node result becomes a new Node,
 * built by the app's node factory from the root node, the exception manager, the resolved
 * reference and the original node's secret. An error name maps to unauthorized on the caller's
 * callback, an unexpected value to impossible, and a thrown failure to failure.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.nodes.OneTypedReference;

import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.api.CoreOperations;
import one.core.callback.NodeResultCallback;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;

class SetValueCallback extends NodeResultCallback<Object>
{
	final SetValueTask task;

	private final Callback callback;
	private final CoreOperations core;
	private final OneTypedReference ref;
	private final Node node;


	SetValueCallback(SetValueTask task, Callback callback,
			CoreOperations core, OneTypedReference ref, Node node) {
		super();
		this.task = task;
		this.callback = callback;
		this.core = core;
		this.ref = ref;
		this.node = node;
	}

	@Override
	public void onNode(NodeReferenceResult<Object> result)
	{

		// The reference is resolved again from its id, and the original node's secret is carried
		// over to the new Node, so it keeps the same access as the node that was written.
		callback.onSuccess(NodeAccessHelper.getNodeFactory(task.closure.outer.plugin.context).create(task.closure.outer.plugin.context.getRootNode(),
				task.closure.outer.plugin.context.getExceptionManager(), core.resolveReference(ref.getId()), node.getSecret()));
	}

	@Override
	public void onError(ObjectNameResult n)
	{
		callback.onUnauthorized(NodeAccessHelper.unauthorizedError(this, n));
	}

	@Override
	public void onValue(ValueResult e)
	{
		callback.onImpossible(NodeAccessHelper.impossibleError(this, e));
		
	}
	
	@Override
	public void onFailure(Throwable e)
	{

		callback.onFailure(Fn.exception(this, e));

	}

}

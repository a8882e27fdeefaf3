/*
 * Core object callback for the lookup made by ShieldTask. A found reference becomes a ShieldQuery,
 * created by the root node's factory with the original node's secret, and it is delivered to the
 * caller on the app executor. An undefined result maps to undefined on the caller's callback, an
 * error name to unauthorized, and a failure to failure.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.ShieldQuery;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.callback.ObjectCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;

class ShieldListener extends ObjectCallback
{

	final ShieldTask task;

	private final Node node;
	private final Callback callback;


	ShieldListener(ShieldTask task, Node node, Callback callback) {
		super();
		this.task = task;
		this.node = node;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ReferenceResult<Object> ref)
	{
		
		final ShieldQuery query = task.closure.deferred.plugin.context.getRootNode().getFactory().createShieldQuery(task.closure.deferred.plugin.context.getRootNode(),
				task.closure.deferred.plugin.context.getExceptionManager(), ref.getReference(), node.getSecret());
		
		// Success is handed off as a task on the executor instead of calling the callback inline.
		NodeAccessHelper.getExecutor(task.closure.deferred.plugin.context).execute(new ShieldSuccessTask(this, callback, query));
		
	}

	@Override
	public void onUndefined(SingleReferenceResult ref)
	{
		
		// The undefined error names the original node's URI, not the looked-up reference.
		callback.onUndefined(NodeAccessHelper.undefinedError(this, node.getUri()));
		
	}
	
	

	@Override
	public void onError(ObjectNameResult n)
	{
		callback.onUnauthorized(NodeAccessHelper.unauthorizedError(this, n));
	}

	

	@Override
	public void onFailure(Throwable e)
	{
		callback.onFailure(Fn.exception(this, e));

	}

}

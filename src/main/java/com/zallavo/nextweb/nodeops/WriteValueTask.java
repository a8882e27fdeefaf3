package com.zallavo.nextweb.nodeops;

import io.nextweb.Node;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

import com.zallavo.nextweb.internal.NodeAccessHelper;
import one.core.api.CoreOperations;

/**
 * Writes the value to the node and reports the same node object back as the result.
 */
class WriteValueTask implements Runnable
{

	final RunSafeClosure closure;

	private final Node node;
	private final Object value;
	private final Callback callback;


	WriteValueTask(RunSafeClosure closure, Node node, Object value,
			Callback callback) {
		super();
		this.closure = closure;
		this.node = node;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public void run()
	{

		CoreOperations core = NodeAccessHelper.getCore(closure.deferred.plugin.context);

		final OneTypedReference ref = core.resolveReference(node.getUri());

		final OneValue val;

		// A value node gets the raw value wrapped at the node's own URI; any other node receives
		// the value unchanged. Success is reported once the client has made the change; the
		// server's answer is left to the client's reporter.
		try {
			if (core.nodeOf(ref).resolveValue(NodeAccessHelper.getRuntimeContext(closure.deferred.plugin.context).getDomain()) instanceof OneValue) {
				val = core.asValue(value).at(node.getUri());
				core.createNode(ref).withValue(val).
						resolveDomain(NodeAccessHelper.getExecutor(closure.deferred.plugin.context));

			} else {
				core.createNode(ref).withValue(value).resolveDomain(NodeAccessHelper.getExecutor(closure.deferred.plugin.context));
			}
		} catch (final RuntimeException e) {
			callback.onFailure(Fn.exception(this, e));
			return;
		}
		callback.onSuccess(node);
	}
}

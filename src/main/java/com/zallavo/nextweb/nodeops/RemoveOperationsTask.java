/*
 * Resolves the node's address and targetUri to references through the app's core, then takes one
 * of two paths. The unsafe path changes the link synchronously and reports right after. The safe
 * path asks the client to resolve the target and maps each of its four outcomes onto the caller's
 * callback.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Success;

import io.nextweb.Node;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.CoreOperations;
import one.core.callback.NodeResultCallback;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Removes the child at targetUri from node. The safe removal reports when the client has done it;
 * the other reports success once the client has made the change and leaves the server's answer to
 * the client's reporter. Both fail when the client refuses the change.
 */
class RemoveOperationsTask implements Runnable {

	final RemoveClosure owner;
	private final Node node;
	private final String targetUri;
	private final Callback callback;
	private final boolean safe;

	RemoveOperationsTask(RemoveClosure owner, Node node, String targetUri, Callback callback,
			boolean safe) {
		super();
		this.owner = owner;
		this.node = node;
		this.targetUri = targetUri;
		this.callback = callback;
		this.safe = safe;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// The app is reached three owners up, through the closure and its deferred to the plugin;
		// core and client both come from that app.
		final CoreOperations core = NodeAccessHelper.getCore(owner.owner.owner.app);
		final DomainContext client = NodeAccessHelper.getClient(owner.owner.owner.app);
		final OneTypedReference<?> parent = core.resolveReference(node.getUri());
		final OneTypedReference<?> child = core.resolveReference(targetUri);

		// A RuntimeException from the synchronous call is reported as a failure, and the return
		// keeps success from also being reported, so the callback gets exactly one outcome.
		if (!safe) {
			try {
				core.createLink(parent).withValue(child).resolveValue(client);
			} catch (final RuntimeException e) {
				callback.onFailure(Fn.exception(this, e));
				return;
			}
			callback.onSuccess(Success.INSTANCE);
			return;
		}

		// onNode maps to success, a named refusal to unauthorized, a value result to impossible
		// with the result's code as cause, and a throwable to failure.
		core.createReference(parent).withTarget(child).resolveTarget(client)
				.accept(new NodeResultCallback<Object>() {

					@Override
					public void onNode(final NodeReferenceResult<Object> result) {
						callback.onSuccess(Success.INSTANCE);
					}

					@Override
					public void onError(final ObjectNameResult result) {
						callback.onUnauthorized(NodeAccessHelper.unauthorized(this, result));
					}

					@Override
					public void onValue(final ValueResult result) {
						callback.onImpossible(NodeAccessHelper.impossible(this, result));
					}

					@Override
					public void onFailure(final Throwable t) {
						callback.onFailure(Fn.exception(this, t));
					}
				});
	}

}

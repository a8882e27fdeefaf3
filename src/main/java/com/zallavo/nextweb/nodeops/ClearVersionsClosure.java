package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.CoreOperations;
import one.core.callback.IntCallback;
import one.core.callback.result.CountResult;
import one.core.callback.result.ObjectNameResult;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Receives the app's node and clears its versions but the last keepVersions through the client's
 * sync and index step, which trims the node's versions on the server and then in the client, and
 * reports the count the client gives.
 */
class ClearVersionsClosure implements Closure<Node> {

	/**
	 * The app is reached as owner.owner.app.
	 */
	final ClearVersionsDeferred owner;
	private final int keepVersions;
	private final Callback<Integer> callback;

	ClearVersionsClosure(ClearVersionsDeferred owner, int keepVersions, Callback<Integer> callback) {
		super();
		this.owner = owner;
		this.keepVersions = keepVersions;
		this.callback = callback;
	}

	@Override
	public void apply(final Node node) {
		final CoreOperations core = NodeAccessHelper.getCore(owner.owner.app);
		// keepVersions is passed as the builder's index. The node is resolved by its uri alone.
		core.createBuilder(core.resolveReference(node.getUri())).withIndex(keepVersions)
				.resolveCallback(NodeAccessHelper.getClient(owner.owner.app)).accept(new IntCallback() {

					@Override
					public void onCount(final CountResult result) {
						// The count is given exactly as the client reports it.
						callback.onSuccess(result.getCount());
					}

					@Override
					public void onError(final ObjectNameResult result) {
						// A name error from the client is reported as unauthorized. This call has
						// no undefined outcome.
						callback.onUnauthorized(NodeAccessHelper.unauthorized(this, result));
					}

					@Override
					public void onFailure(final Throwable t) {
						callback.onFailure(Fn.exception(this, t));
					}
				});
	}

}

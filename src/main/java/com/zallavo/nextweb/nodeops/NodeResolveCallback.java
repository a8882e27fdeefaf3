/*
 * Maps the four outcomes of a core node lookup onto a Nextweb callback: a node reference becomes a
 * Nextweb node carrying the stored secret, an error becomes unauthorized, a plain value becomes
 * impossible, and a thrown failure is wrapped.
 */
package com.zallavo.nextweb.nodeops;

import io.nextweb.promise.Fn;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.CoreOperations;
import one.core.callback.NodeResultCallback;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class NodeResolveCallback extends NodeResultCallback {

	final NodeStorePlugin owner;
	private final Callback callback;
	private final CoreOperations session;
	private final String secret;

	NodeResolveCallback(NodeStorePlugin owner, Callback callback,
			CoreOperations session, String secret) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.session = session;
		this.secret = secret;
	}

	@Override
	public void onNode(NodeReferenceResult nodeResult) {

		// The node is rebuilt from the reference id through the session, not taken from the result
		// object.
		callback.onSuccess(NodeAccessHelper.getFactory(owner.app)
				.createNode(NodeAccessHelper.getOnedbSession(owner.app), owner.app
						.getExceptionManager(),
						session.resolveReference(nodeResult.getReference().getId()),
						secret));
	}

	@Override
	public void onError(ObjectNameResult result) {
		callback.onUnauthorized(NodeAccessHelper.unauthorized(this, result));
	}

	@Override
	public void onValue(ValueResult result) {
		// The lookup yielded a value rather than a node, so the request cannot succeed.
		callback.onImpossible(NodeAccessHelper.impossible(this, result));
	}

	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(Fn.exception(this, t));
	}

}

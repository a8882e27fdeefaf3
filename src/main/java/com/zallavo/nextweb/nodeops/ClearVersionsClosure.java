package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import one.core.callback.result.ValueResult;

import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Receives the app's node for clearing its versions. The client API has no operation on versions,
 * so this is reported as impossible.
 */
class ClearVersionsClosure implements Closure<Node> {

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
		callback.onImpossible(NodeAccessHelper.impossible(this, new ValueResult(
				NodeAccessHelper.getClient(owner.owner.app), "versionsnotsupported",
				"Versions of [" + node.getUri() + "] cannot be cleared to the last "
						+ keepVersions + ": the client has no operation on versions.")));
	}

}

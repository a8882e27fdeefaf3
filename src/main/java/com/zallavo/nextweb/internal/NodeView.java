/*
 * Immutable node value holding an address and a secret; it serves as a Node, a Link and a
 * ShieldQuery. Both get forms answer at once, on the caller's thread, with the view itself and
 * never report undefined or failure.
 */
package com.zallavo.nextweb.internal;

import de.mxro.fn.Closure;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import com.zallavo.nextweb.ShieldQuery;

/**
 * A node known by its address and secret. Got as an entity, it gives itself.
 */
public class NodeView implements ShieldQuery, Link {

	private final String uri;
	private final String secret;

	public NodeView(final String uri, final String secret) {
		this.uri = uri;
		this.secret = secret;
	}

	@Override
	public String getUri() {
		return uri;
	}

	@Override
	public String uri() {
		return uri;
	}

	@Override
	public String getSecret() {
		return secret;
	}

	@Override
	public void get(final Callback<Node> callback) {
		callback.onSuccess(this);
	}

	@Override
	public void get(final Closure<Node> callback) {
		callback.apply(this);
	}

	@Override
	public String toString() {
		// Only the address is shown, so the secret never appears in logs, e.g. "node(a/b)".
		return "node(" + uri + ")";
	}

}

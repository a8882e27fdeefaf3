/*
 * Builds the promises and node views that the app and its plugins hand out. Promises wrap the
 * given deferred with the exception manager, and nodes are NodeView values made from the
 * reference's id and a secret. The app passed in as session or root is not read by any method.
 * createShield, create and createQuery funnel into one construction path per kind, so a change to
 * one reaches the others.
 */
package com.zallavo.nextweb.internal;

import io.nextweb.Node;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.DeferredPromise;
import io.nextweb.promise.NextwebPromise;
import io.nextweb.promise.exceptions.ExceptionManager;

import one.core.nodes.OneTypedReference;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.ReloadPromise;
import com.zallavo.nextweb.ShieldQuery;

/**
 * Makes the nodes and promises that plugins hand out.
 */
public class EntityFactory {

	/**
	 * The deferred is wrapped as is, so its work runs only when the returned promise is requested.
	 */
	public <T> NextwebPromise<T> createResult(final ExceptionManager exceptionManager,
			final NextwebApp session, final Deferred<T> deferred) {
		return new DeferredPromise<T>(exceptionManager, deferred);
	}

	public ReloadPromise createQuery(final NextwebApp session,
			final ExceptionManager exceptionManager, final Deferred<Node> deferred) {
		return new ReloadPromise(exceptionManager, deferred);
	}

	public ReloadPromise createShield(final NextwebApp root,
			final ExceptionManager exceptionManager, final Deferred<Node> deferred) {
		return createQuery(root, exceptionManager, deferred);
	}

	public Node createNode(final NextwebApp session, final ExceptionManager exceptionManager,
			final OneTypedReference<?> ref, final String secret) {
		// The node's address is the reference id, paired with whatever secret the caller passes,
		// which may be null.
		return new NodeView(ref.getId(), secret);
	}

	public Node create(final NextwebApp root, final ExceptionManager exceptionManager,
			final OneTypedReference<?> ref, final String secret) {
		return createNode(root, exceptionManager, ref, secret);
	}

	public ShieldQuery createShieldQuery(final NextwebApp root,
			final ExceptionManager exceptionManager, final OneTypedReference<?> ref,
			final String secret) {
		// NodeView implements ShieldQuery, so the shield form is the same node view as createNode
		// gives.
		return new NodeView(ref.getId(), secret);
	}

}

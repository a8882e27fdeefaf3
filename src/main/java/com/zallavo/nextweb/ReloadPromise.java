package com.zallavo.nextweb;

import io.nextweb.Node;
import io.nextweb.Query;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.DeferredPromise;
import io.nextweb.promise.exceptions.ExceptionManager;

/**
 * A promise of a node that is worked out when first requested.
 */
public class ReloadPromise extends DeferredPromise<Node> implements Query {

	/**
	 * Keeps only the manager and the deferred. It adds nothing to DeferredPromise except being a
	 * Query.
	 */
	public ReloadPromise(final ExceptionManager exceptionManager, final Deferred<Node> deferred) {
		super(exceptionManager, deferred);
	}

}
